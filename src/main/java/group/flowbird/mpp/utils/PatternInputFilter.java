/*
 * Strips characters from typed or pasted text, as an Android input filter: each source character
 * whose one-character string fully matches the pattern is dropped. Spannable input is edited in a
 * copy that keeps its spans, and plain input is rebuilt character by character.
 */
package group.flowbird.mpp.utils;

import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PatternInputFilter implements InputFilter {

    public final Pattern _pattern;//正则表达式

    public PatternInputFilter(final Pattern pattern) {
        _pattern = pattern;
    }

    @Override
    public CharSequence filter(final CharSequence cs,
                               final int start,
                               final int end,
                               final Spanned spanned,
                               final int dStart,
                               final int dEnd) {
        // Stays true while nothing is dropped, so null can be returned, which tells Android to
        // keep the source unchanged.
        boolean keepOriginal = true;
        final StringBuilder sb = new StringBuilder();//创建sb对象
        final Pattern pattern = _pattern;
        if (cs instanceof Spannable) {
            // Copying into a SpannableStringBuilder keeps the source's styling spans on the
            // surviving characters.
            final SpannableStringBuilder ssb = new SpannableStringBuilder(cs);
            // Delete from the end so that the remaining indexes stay valid
            for (int i = end - 1; i >= start; i--) {
                final String sChar = Character.toString(cs.charAt(i));
                // Because matches() tests the whole one-character string, a pattern like [0-9]
                // drops "7".
                final Matcher m = pattern.matcher(sChar);
                if (m.matches()) {

                    ssb.delete(i, i + 1);
                }
            }
            return ssb;

        } else {
            for (int i = start; i < end; i++) {
                final char charAt = cs.charAt(i);
                final String sChar = Character.toString(charAt);
                final Matcher m = pattern.matcher(sChar);
                if (!m.matches()) {
                    sb.append(charAt);
                } else {
                    keepOriginal = false;
                }
            }
            // With pattern [0-9], source "a1b" returns "ab", while "ab" returns null.
            if (keepOriginal) {
                return null;
            } else {
                return sb.toString();
            }
        }
    }
}
