/*
 * Carries an integer event code together with an optional payload of any type; both are set only
 * by the constructors, and the one-argument form leaves the payload null.
 */
package dev.imaster.mcpe.common.eventbus.entity;

public class EventCenter<T> {

    // 事件类型
    private int eventCode = -1;

    private T data;

    public EventCenter(int eventCode, T data) {
        this.eventCode = eventCode;
        this.data = data;
    }

    public EventCenter(int eventCode) {
        this(eventCode, null);
    }

    public int getEventCode() {
        return this.eventCode;
    }

    public T getData() {
        return this.data;
    }
}
