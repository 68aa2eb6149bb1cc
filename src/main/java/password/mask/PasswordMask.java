/*
 * Masks a password field by replacing its displayed text with a MaskedSequence that returns the
 * same fixed character at every index. getTransformation wraps the source again on each call.
 */
package password.mask;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public class PasswordMask extends PasswordTransformationMethod {
    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new MaskedSequence(source);
    }

    public class MaskedSequence implements CharSequence {
        public CharSequence mSource;

        public MaskedSequence(CharSequence source) {
            mSource = source;
        }

        @Override
        public char charAt(int index) {
            return 8226;
        }

        @Override
        public int length() {
            // Reads the source length on each call, so the mask grows and shrinks as the user
            // types.
            return mSource.length();
        }

        @Override
        public CharSequence subSequence(int st, int end) {
            return mSource.subSequence(st, end);
        }
    }
}
