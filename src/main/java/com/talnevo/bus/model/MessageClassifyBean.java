/*
 * A message with public fields, of which only content also has a getter; Serializable, so it can
 * be passed in an Intent or Bundle.
 */
package com.talnevo.bus.model;

import java.io.Serializable;

/**
 * 分类消息 (首页弹出的消息)
 */
public class MessageClassifyBean implements Serializable {
    public String id;
    public String title;
    public String content;
    public String time;

    public String getContent() {
        return content;
    }
}
