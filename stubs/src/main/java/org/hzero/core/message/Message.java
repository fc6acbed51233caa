/*
 * Stand-in for the platform library's Message, written from its callers in this project: a
 * resolved message text.
 */
package org.hzero.core.message;

public class Message {

    private final String desc;

    public Message(String desc) {
        this.desc = desc;
    }

    public String desc() {
        return desc;
    }
}
