package com.pelvalin.vv.bean;

import java.util.List;

/**
 * One message of the message list or of a push. created_time is in seconds; is_read is 0 or 1;
 * message_type above 1000 marks an operational message; direct_info says what opening it shows.
 * Written in Java because Kotlin callers read it both as properties and through getters.
 */
public class MessageBean {
    private String id;
    private String content;
    private DirectInfo direct_info;
    private List<Img> img;
    private int is_read;
    private int message_type;
    private int type;
    private String title;
    /**
     * Seconds since the epoch; multiply by 1000 before passing it to millisecond time APIs.
     */
    private long created_time;

    /**
     * Apart from is_read, fields are set only here.
     */
    public MessageBean(String id, String content, DirectInfo direct_info, List<Img> img, int is_read,
                       int message_type, int type, String title, long created_time) {
        this.id = id;
        this.content = content;
        this.direct_info = direct_info;
        this.img = img;
        this.is_read = is_read;
        this.message_type = message_type;
        this.type = type;
        this.title = title;
        this.created_time = created_time;
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public DirectInfo getDirect_info() {
        return direct_info;
    }

    public List<Img> getImg() {
        return img;
    }

    public int getIs_read() {
        return is_read;
    }

    /**
     * The only setter. Marking a message read changes this object in place, so every list holding
     * it sees the new state.
     */
    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public int getMessage_type() {
        return message_type;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public long getCreated_time() {
        return created_time;
    }
}
