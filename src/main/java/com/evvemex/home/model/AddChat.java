/*
 * Mutable holder for one chat message's note, sender id, recipient id, session id and an int class
 * value, exposing each only through a plain getter and setter with the underscore names kept as
 * written.
 */
package com.evvemex.home.model;

public class AddChat {
    private String chat_note;
    private String send_id;
    private String session_id;
    /**
     * Being an int, an unset the_class reads as 0, not null.
     */
    private int the_class;
    private String to_id;

    public String getTo_id() {
        return to_id;
    }

    public void setTo_id(String to_id) {
        this.to_id = to_id;
    }

    public String getChat_note() {
        return chat_note;
    }

    public void setChat_note(String chat_note) {
        this.chat_note = chat_note;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public String getSend_id() {
        return send_id;
    }

    public void setSend_id(String send_id) {
        this.send_id = send_id;
    }

    public int getThe_class() {
        return the_class;
    }

    public void setThe_class(int the_class) {
        this.the_class = the_class;
    }
}
