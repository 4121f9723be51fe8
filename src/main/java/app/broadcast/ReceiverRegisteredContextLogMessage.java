package app.broadcast;

import app.log.LogMessage;

import g8.k_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import y7.Function1;

import z7.Intrinsics;
import z7.Lambda;

public final class ReceiverRegisteredContextLogMessage extends Lambda implements Function1 {
    public static final ReceiverRegisteredContextLogMessage INSTANCE = new ReceiverRegisteredContextLogMessage();

    public ReceiverRegisteredContextLogMessage() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        LogMessage $this$log = (LogMessage) obj;
        Intrinsics.checkNotNullParameter($this$log, "$this$log");
        // The newlines and leading spaces in this literal are stripped below, leaving two lines:
        // the user and flags line, then the label.
        String text = "\n                Receiver registered with Context for user " + $this$log.getPrimaryValue() + ". Flags=" + $this$log.getSecondaryValue()
                + "\n                " + $this$log.getLabel() + "\n            ";
        // Inlined trimIndent(): split into lines, drop blank first/last lines and remove the common indent
        Intrinsics.checkNotNullParameter(text, "<this>");
        g8.b_2 ranges = k_2.c0(text, new String[]{"\r\n", "\n", "\r"}, false, 0);
        g8.j_2 toSubstring = new g8.j_2(text);
        List lines = f8.f_2.H0(new f8.g_2<>(ranges, toSubstring));
        ArrayList<String> nonBlankLines = new ArrayList<>();
        Iterator iterator = lines.iterator();
        while (iterator.hasNext()) {
            String line = (String) iterator.next();
            // Only lines passing T count toward the common indent, so they alone set how much is
            // cut.
            if (!g8.h_2.T(line)) {
                nonBlankLines.add(line);
            }
        }
        ArrayList<Integer> indents = new ArrayList<>(n7.f_2.F0(nonBlankLines));
        for (String line : nonBlankLines) {
            int length = line.length();
            int indent = 0;
            // Counts the leading characters k0 accepts; -1 marks a line where every character was
            // accepted.
            while (true) {
                if (indent >= length) {
                    indent = -1;
                    break;
                }
                if (!a5.e_2.k0(line.charAt(indent))) {
                    break;
                }
                indent++;
            }
            // A line made only of accepted characters counts its full length as its indent.
            if (indent == -1) {
                indent = line.length();
            }
            indents.add(Integer.valueOf(indent));
        }
        Iterator<Integer> indentIterator = indents.iterator();
        Integer minimum;
        // With no counted lines the minimum stays null and minIndent falls back to 0, so nothing
        // is cut.
        if (!indentIterator.hasNext()) {
            minimum = null;
        } else {
            minimum = indentIterator.next();
            while (indentIterator.hasNext()) {
                Integer next = indentIterator.next();
                if (minimum.compareTo(next) > 0) {
                    minimum = next;
                }
            }
        }
        int minIndent;
        if (minimum != null) {
            minIndent = minimum;
        } else {
            minIndent = 0;
        }
        // The lines.size() term is multiplied by zero, so this is just the input length, used only
        // as a builder size hint.
        int capacity = lines.size() * 0 + text.length();
        g8.c_2 identity = g8.c_2.a;
        int lastIndex = lines.size() - 1;
        ArrayList<String> result = new ArrayList<>();
        Iterator lineIterator = lines.iterator();
        int index = 0;
        while (lineIterator.hasNext()) {
            Object item = lineIterator.next();
            int nextIndex = index + 1;
            // index only turns negative after int overflow on a huge line count.
            if (index < 0) {
                throw new ArithmeticException("Index overflow has happened.");
            }
            String line = (String) item;
            String trimmed;
            // The first and last lines are dropped only when T holds for them; every other line is
            // always kept.
            if (index != 0 && index != lastIndex || !g8.h_2.T(line)) {
                Intrinsics.checkNotNullParameter(line, "<this>");
                if (minIndent < 0) {
                    String message = "Requested character count " + minIndent + " is less than zero.";
                    throw new IllegalArgumentException(message.toString());
                }
                // Cuts at most the line's own length, so a line shorter than minIndent becomes
                // empty instead of throwing. When both content lines are indented by 16 spaces, 16
                // are cut from each.
                int dropCount = line.length();
                if (minIndent <= dropCount) {
                    dropCount = minIndent;
                }
                String withoutIndent = line.substring(dropCount);
                Intrinsics.checkNotNullExpressionValue(withoutIndent, "substring(...)");
                trimmed = (String) identity.invoke(withoutIndent);
            } else {
                trimmed = null;
            }
            if (trimmed != null) {
                result.add(trimmed);
            }
            index = nextIndex;
        }
        StringBuilder builder = new StringBuilder(capacity);
        // Kept lines are joined with "\n" and no prefix or suffix.
        n7.j_2.H0(result, builder, "\n", "", "", -1, "...", null);
        String joined = builder.toString();
        Intrinsics.checkNotNullExpressionValue(joined, "toString(...)");
        return joined;
    }
}
