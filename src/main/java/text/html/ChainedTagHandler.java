/*
 * Base for tag handlers that wrap an optional next SayVoicePresenter. It forwards handleTag,
 * prepareTag and setRenderer to that handler, so subclasses can adjust arguments and then call
 * super. getStyle comes from the next handler, not from the TextStyle this class passes to its
 * superclass.
 */
package text.html;

import android.text.SpannableStringBuilder;

import htmlnode.HtmlNode;

import spanner.HtmlRenderer;
import spanner.SpanCollector;

import style.TextStyle;

import taghandler.SayVoicePresenter;

/* Passes every call on to the wrapped handler, if there is one. */
public class ChainedTagHandler extends SayVoicePresenter {
    public SayVoicePresenter next;

    public ChainedTagHandler(SayVoicePresenter next) {
        super(new TextStyle());
        this.next = next;
    }

    @Override
    public void handleTag(HtmlNode attributes, SpannableStringBuilder output, int start, int end, TextStyle state, SpanCollector helper) {
        if (this.next != null) {
            this.next.handleTag(attributes, output, start, end, state, helper);
        }
    }

    @Override
    public void prepareTag(HtmlNode attributes, SpannableStringBuilder output, SpanCollector helper) {
        if (this.next != null) {
            this.next.prepareTag(attributes, output, helper);
        }
    }

    public SayVoicePresenter getNext() {
        return this.next;
    }

    @Override
    public void setRenderer(HtmlRenderer word) {
        // Sets the renderer on this handler and then on next, so one call reaches each handler
        // down a chain of ChainedTagHandlers.
        super.setRenderer(word);
        if (getNext() != null) {
            getNext().setRenderer(word);
        }
    }

    @Override
    public TextStyle getStyle() {
        // Unlike the other forwarding methods, this one has no null check, so it needs next to be
        // set.
        return this.next.getStyle();
    }
}
