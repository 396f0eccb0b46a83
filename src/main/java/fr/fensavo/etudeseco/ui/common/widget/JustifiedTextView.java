/*
 * Rewrites its own text whenever the text changes. onDraw sends the text through justify, which
 * splits it on spaces and builds lines with addWord and the two join helpers, then sets the result
 * back as the view's text. justifiedText keeps the last result, so the draw that follows the
 * rewrite sees matching text and draws normally. The lines and currentLine lists are work buffers
 * shared by justify and addWord across calls.
 */
package fr.fensavo.etudeseco.ui.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class JustifiedTextView extends AppCompatTextView {

    private List<String> lines = new ArrayList<>();
    private List<String> currentLine = new ArrayList<>();
    private List<String> pendingWords = new ArrayList<>();
    private int availableWidth;
    private String justifiedText = "";
    private Random random = new Random();

    public JustifiedTextView(final Context context) {
        super(context);
    }

    public JustifiedTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public JustifiedTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        // This matches right after a rewrite and for as long as the text stays unchanged; any new
        // text set from outside differs and is rebuilt.
        if (justifiedText.equals(getText().toString())) {
            super.onDraw(canvas);
            return;
        }

        final ViewGroup.LayoutParams layoutParams = getLayoutParams();
        final String originalText = getText().toString();
        availableWidth = getMeasuredWidth() - (getPaddingLeft() + getPaddingRight());

        // The text is not rebuilt when the width wraps content, or when the measured width minus
        // padding is zero or less, as it is before the view has been measured.
        if (layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT || availableWidth <= 0 || originalText.isEmpty()) {
            super.onDraw(canvas);
        } else {
            // This pass draws nothing itself; the new text is drawn on a later pass, once the
            // check at the top matches it.
            justifiedText = justify(originalText);
            if (!justifiedText.isEmpty()) {
                setText(justifiedText);
                // The buffers are cleared here so that the next rebuild does not start with these
                // lines already in place.
                lines.clear();
                currentLine.clear();
            }
        }
    }


//region Private
    private String justify(final String originalText) {
        boolean endOfLine = false;
        // Splitting on single spaces keeps newline characters inside the words. For example, "ab
        // cd\nef gh" gives ab, cd\nef and gh, and cd\nef marks the end of a line.
        for (final String word : originalText.split(" ")) {

            if (word.contains("\n") || word.contains("\r")) {
                endOfLine = true;
            }

            if (fitsOnLine(word, currentLine, true)) {
                addWord(word, endOfLine);
            }
            else {
                addWord(word, endOfLine);
            }
            endOfLine = false;
        }


        // To finish that example: cd\nef closes the line "ab cd\nef ", gh is left over as "gh ",
        // and the lines are joined with no separator into "ab cd\nef gh ". Its trailing space
        // keeps it from equalling the original text.
        if (currentLine.size() > 0) {
            lines.add(joinWords(currentLine, true));
        }

        return joinWords(lines, false);
    }

    private void addWord(final String word, final boolean endOfLine) {
        currentLine.add(word);
        if (endOfLine) {
            // Words ending with a newline get no trailing space, so the next line does not start
            // with a space.
            lines.add(joinLineWords(currentLine));
            currentLine.clear();
        }
    }

    private String joinWords(final List<String> words, final boolean forcePadding) {
        final StringBuilder builder = new StringBuilder();
        for (final String word : words) {
            builder.append(word);
            if (forcePadding) {
                builder.append(" ");
            }
        }
        return builder.toString();
    }

    private String joinLineWords(List<String> words) {
        final StringBuilder builder = new StringBuilder();
        for (final String word : words) {
            builder.append(word);
            if(!word.endsWith("\n") && !word.endsWith("\r")) {
                builder.append(" ");
            }
        }
        return builder.toString();
    }

    /**
     * Returns true when the current words, each followed by a space if assumePadding is set, plus
     * the next word measure narrower than availableWidth in the view's paint.
     */
    private boolean fitsOnLine(final String nextWord, final List<String> currentLine, final boolean assumePadding) {
        final String newLine = joinWords(currentLine, assumePadding) + nextWord;
        return getPaint().measureText(newLine) < availableWidth;
    }
//endregion
}
