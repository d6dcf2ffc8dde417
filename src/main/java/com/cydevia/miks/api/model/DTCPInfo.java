/*
 * Holds four values describing a DTCP record (tx_hash, roothash, node_address and block_num)
 * through plain getters and setters, with no logic or checks.
 */
package com.cydevia.miks.api.model;

public class DTCPInfo {
    private String tx_hash;

    private String roothash;

    private String node_address;

    /**
     * block_num is an int and stays 0 until set.
     */
    private int block_num;

    public void setTx_hash(String tx_hash){
        this.tx_hash = tx_hash;
    }
    public String getTx_hash(){
        return this.tx_hash;
    }
    public void setRoothash(String roothash){
        this.roothash = roothash;
    }
    public String getRoothash(){
        return this.roothash;
    }
    public void setNode_address(String node_address){
        this.node_address = node_address;
    }
    public String getNode_address(){
        return this.node_address;
    }
    public void setBlock_num(int block_num){
        this.block_num = block_num;
    }
    public int getBlock_num(){
        return this.block_num;
    }
}
