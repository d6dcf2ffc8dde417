// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk): no push service; registration ids are made on the device.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The result of a command (e.g. "register": arguments = [registration id], result code 0 = success). */
public class MiPushCommandMessage implements Serializable {
    private static final long serialVersionUID = 1L;
    private String command;
    private List<String> commandArguments = new ArrayList<>();
    private long resultCode;

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public List<String> getCommandArguments() {
        return commandArguments;
    }

    public void setCommandArguments(List<String> commandArguments) {
        this.commandArguments = commandArguments;
    }

    public long getResultCode() {
        return resultCode;
    }

    public void setResultCode(long resultCode) {
        this.resultCode = resultCode;
    }
}
