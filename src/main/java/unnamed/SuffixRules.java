/*
 * Loads public suffix rules from a gzipped resource and searches them. readRules reads two
 * length-prefixed byte blocks, rules and exception rules, and publishes both under the object's
 * lock. Only then does it release readLatch so waiting threads can read them. findMatchedRule
 * binary-searches one sorted, newline-separated block for the rule matching a domain given as an
 * array of label byte arrays. A single INSTANCE holds the loaded data.
 */
package unnamed;

import java.io.EOFException;
import java.io.InputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SuffixRules {
    public final AtomicBoolean readCompleted = new AtomicBoolean(false);
    public static final SuffixRules INSTANCE;
    public final CountDownLatch readLatch = new CountDownLatch(1);
    public static final byte[] WILDCARD_BYTES = new byte[] {'*'};

    public static final String[] EMPTY_STRINGS = new String[0];
    public static final String[] WILDCARD_ARRAY = new String[]{"*"};

    public byte[] rules;

    public byte[] exceptionRules;

    // Binary search over the newline-separated rules for one matching the labels from rootSide on.
    public static String findMatchedRule(byte[] rules, byte[][] domain, int rootSide) {
        int lo = 0;
        int hi = rules.length;

        while (lo < hi) {
            // mid is a byte offset rather than a rule index, so the loop walks back to the
            // previous newline to find the start of the rule that contains mid.
            final int mid = (lo + hi) / 2;

            int start;
            for (start = mid; start > -1 && rules[start] != '\n'; --start) {
            }

            ++start;
            // end counts bytes from start up to the next newline, so the rule is rules[start,
            // start+end). Every rule, including the last, must end with '\n' or this scan runs off
            // the array.
            int end = 1;

            while (rules[start + end] != '\n') {
                ++end;
            }

            int limit = end;
            int position = 0;
            int label = rootSide;
            int rulePos = 0;
            boolean skipDot = false;
            int compareResult;

            while (true) {
                int b;
                // Between labels the domain contributes a '.' (46). position was set to -1, so
                // after the dot is compared it advances to 0 for the next label's first byte.
                if (skipDot) {
                    b = 46;
                    skipDot = false;
                } else {
                    b = domain[label][position] & 255;
                }

                int b2 = rules[start + rulePos] & 255;
                compareResult = b - b2;
                if (compareResult != 0) {
                    break;
                }

                ++rulePos;
                ++position;

                // Comparison stops once the whole rule has been matched, or once the last label
                // has been used up.
                if (rulePos == limit) {
                    break;
                }

                if (domain[label].length != position) {
                    continue;
                }

                if (label == domain.length - 1) {
                    break;
                }

                ++label;
                skipDot = true;
                position = -1;
            }

            // A positive difference means the domain sorts after this rule, so the search moves
            // past its newline. A negative one moves before its start.
            if (compareResult >= 0) {
                if (compareResult > 0) {
                    lo = end + start + 1;
                    continue;
                }

                // On equal prefixes, the leftover lengths decide: equal returns the rule, a longer
                // domain searches later, and a longer rule searches earlier. For example, labels
                // ["co","uk"] against rule "co.uk" use up both with 0 left over, so "co.uk" is
                // returned.
                int rule = limit - rulePos;
                int labelBytes = domain[label].length - position;

                for (++label; label < domain.length; ++label) {
                    labelBytes += domain[label].length;
                }

                if (labelBytes >= rule) {
                    if (labelBytes <= rule) {
                        return new String(rules, start, limit, IoUtils.UTF_8);
                    }
                    lo = end + start + 1;
                    continue;
                }
            }

            hi = start - 1;
        }

        return null;
    }

    public final void readRules() throws EOFException {
        // A missing resource returns without setting the arrays or counting down readLatch.
        InputStream resource = SuffixRules.class.getResourceAsStream( "publicsuffixes.gz");
        if (resource == null) {
            return;
        }

        ByteSourceReader reader = new ByteSourceReader(new BufferedByteSource(Sources.gzip(resource)));

        byte[] rulesBytes;
        byte[] exceptionRulesBytes;

        try {
            int totalBytes = reader.readInt();
            rulesBytes = new byte[totalBytes];
            reader.readFully(rulesBytes);

            totalBytes = reader.readInt();
            exceptionRulesBytes = new byte[totalBytes];
            reader.readFully(exceptionRulesBytes);
        } finally {
            // The reader is closed whether the reads succeed or throw.
            IoUtils.closeQuietly(reader);
        }

        // Both arrays are assigned together under this object's lock, so any code that also
        // synchronizes on it never sees one block without the other.
        synchronized (this) {
            this.rules = rulesBytes;
            this.exceptionRules = exceptionRulesBytes;
        }

        // The count-down comes only after both arrays are published. An exception earlier leaves
        // the latch unreleased.
        this.readLatch.countDown();
    }

    static {
        INSTANCE = new SuffixRules();
    }
}
