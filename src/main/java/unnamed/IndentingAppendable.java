package unnamed;

import java.io.IOException;

/** An appendable that indents each line by two spaces */
public final class IndentingAppendable implements Appendable {

	/**
	 * Receives all output, with two spaces written before each line.
	 */
	public final Appendable delegate;

	/** Are we at the start of a line? */
	public boolean atLineStart = true;

	public IndentingAppendable(Appendable delegate) {
		this.delegate = delegate;
	}

	/**
	 * Appends the specified character sequence to this {@code Appendable}.
	 *
	 * @param csq The character sequence to append.  If {@code csq} is {@code null}, nothing is appended.
	 * @return A reference to this {@code Appendable}
	 */
	@Override
	public final Appendable append(CharSequence csq) throws IOException {
		final CharSequence text = csq != null ? csq : "";
		append(text, 0, text.length());
		return this;
	}

	/**
	 * Appends a subsequence of the specified character sequence to this
	 * {@code Appendable}.
	 *
	 * @param csq The character sequence from which a subsequence will be appended.  A {@code null}
	 * 		value is treated as an empty sequence.
	 * @param start The index of the first character in the subsequence
	 * @param end The index of the character following the last character in the subsequence
	 * @return A reference to this {@code Appendable}
	 */
	@Override
	public final Appendable append(CharSequence csq, int start, int end) throws IOException {
		final CharSequence text = csq != null ? csq : "";
		// The indent is written lazily at a line's first output, so a trailing newline leaves no
		// dangling indent.
		if (atLineStart) {
			atLineStart = false;
			delegate.append("  ");
		}
		// Each inner newline is followed by an indent. Only a trailing newline defers it, and an
		// empty range just clears the flag.
		int lineStart = start;
		for (int i = start; i < end - 1; i++) {
			if (text.charAt(i) == '\n') {
				delegate.append(text, lineStart, i + 1);
				delegate.append("  ");
				lineStart = i + 1;
			}
		}
		atLineStart = end > start && (text.charAt(end - 1) == '\n');
		delegate.append(text, lineStart, end);
		return this;
	}

	/**
	 * Appends the specified character to this {@code Appendable}.
	 *
	 * @param c The 16-bit character to append
	 * @return A reference to this {@code Appendable}
	 */
	@Override
	public final Appendable append(char c) throws IOException {
		if (atLineStart) {
			atLineStart = false;
			delegate.append("  ");
		}
		atLineStart = (c == '\n');
		delegate.append(c);
		return this;
	}
}
