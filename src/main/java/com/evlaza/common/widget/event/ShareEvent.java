/*
 * Text to share; App.onShare receives it through EventBus and opens a share chooser.
 */
package com.evlaza.common.widget.event;

public class ShareEvent {

    public final String content;

    public ShareEvent(String content) {
        this.content = content;
    }
}
