/*
 * Base callback with empty hooks for network connect, which receives an int type, and for
 * disconnect; subclasses override what they need.
 */
package dev.imaster.mcpe.common.networkreceiver;

public class NetChangeListener {

    public void onNetConnected(int type){
        //网络连接

    }

    public void onNetDisConnect(){
        //网络断开
    }
}
