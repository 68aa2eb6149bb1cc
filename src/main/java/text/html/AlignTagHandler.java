/*
 * Reads a tag's align attribute. For right, center or left in any letter case, it passes the style
 * from withAlignment down the chain; any other value, or none, passes the style unchanged.
 */
package text.html;

import android.text.SpannableStringBuilder;

import htmlnode.HtmlNode;

import spanner.SpanCollector;

import style.TextStyle;

import taghandler.SayVoicePresenter;

public class AlignTagHandler extends ChainedTagHandler {
    public AlignTagHandler(SayVoicePresenter next) {
        super(next);
    }

    @Override
    public void handleTag(HtmlNode attributes, SpannableStringBuilder output, int start, int end, TextStyle state, SpanCollector helper) {
        TextStyle state2;
        String align = attributes.getAttribute("align");
        if ("right".equalsIgnoreCase(align)) {
            state2 = state.withAlignment(TextStyle.Alignment.RIGHT);
        } else if ("center".equalsIgnoreCase(align)) {
            state2 = state.withAlignment(TextStyle.Alignment.CENTER);
        } else if ("left".equalsIgnoreCase(align)) {
            state2 = state.withAlignment(TextStyle.Alignment.LEFT);
        } else {
            state2 = state;
        }
        // ChainedTagHandler forwards only when a next handler is set, so with none the chosen
        // style is not used.
        super.handleTag(attributes, output, start, end, state2, helper);
    }
}
