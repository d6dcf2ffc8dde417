/*
 * Collects the values sent for a registration, such as email, password, code, extra and a
 * personal-account flag, as plain fields with accessors that store and return values unchanged.
 * toString renders all five fields.
 */
package com.cydevia.miks.api.model;

public class RegisterBean {

    private boolean is_personal;
    private String code;
    private String extra;
    private String password;
    private String email;

    public String getCode() {
        return code;
    }

    public String getEmail() {
        return email;
    }

    public String getExtra() {
        return extra;
    }

    public String getPassword() {
        return password;
    }

    /**
     * The getter for a boolean named is_personal keeps the is prefix twice, as isIs_personal.
     */
    public boolean isIs_personal() {
        return is_personal;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setIs_personal(boolean is_personal) {
        this.is_personal = is_personal;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String toString() {
        return "RegisterBean{" +
                "email='" + email + '\'' +
                ", password='" + password + '\'' +
                ", is_personal=" + is_personal +
                ", code='" + code + '\'' +
                ", extra='" + extra + '\'' +
                '}';
    }
}
