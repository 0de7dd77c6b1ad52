/*
 * Each method reduces to one of three actions. log prints String.valueOf(text) followed by value
 * as one line on the given stream. printSize prints text followed by a collection's size.
 * setIntText appends a number to a builder and shows the builder's text in a TextView. Every other
 * printing or text-setting name passes its arguments straight to one of these, so a change to
 * those three changes the output of every caller. applyBackground sets a drawable as a view's
 * background, and concat builds a StringBuilder from five strings.
 */
package logging;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.io.PrintStream;
import java.util.Collection;

import app.ui.DrawableUtils;

/** Small helpers that print a message (text + value) to the log, or show a label + number in a text view. */
public class LogUtils {

    public static void log(Object text, Object value, PrintStream out) {
        // A null text prints as "null", and value is appended the same way; for example,
        // log("count: ", 3, out) prints "count: 3".
        out.println(String.valueOf(text) + value);
    }

    /**
     * This method and each one through printlnWithInt produce exactly the same output as log.
     */
    public static void logBuilder(Object text, Object value, PrintStream out) {
        log(text, value, out);
    }

    public static void logInt(Object text, Object value, PrintStream out) {
        log(text, value, out);
    }

    public static void logValue(Object text, Object value, PrintStream out) {
        log(text, value, out);
    }

    public static void appendAndPrint(Object text, Object value, PrintStream out) {
        log(text, value, out);
    }

    public static void printAppended(Object text, Object value, PrintStream out) {
        log(text, value, out);
    }

    public static void printConcat(Object text, Object value, PrintStream out) {
        log(text, value, out);
    }

    public static void printInt(Object text, Object value, PrintStream out) {
        log(text, value, out);
    }

    public static void printJoined(Object text, Object value, PrintStream out) {
        log(text, value, out);
    }

    public static void printLine(Object text, Object value, PrintStream out) {
        log(text, value, out);
    }

    public static void printPair(Object text, Object value, PrintStream out) {
        log(text, value, out);
    }

    public static void printString(Object text, Object value, PrintStream out) {
        log(text, value, out);
    }

    public static void printWithInt(Object text, Object value, PrintStream out) {
        log(text, value, out);
    }

    public static void printWithNumber(Object text, Object value, PrintStream out) {
        log(text, value, out);
    }

    public static void printWithString(Object text, Object value, PrintStream out) {
        log(text, value, out);
    }

    public static void printWithText(Object text, Object value, PrintStream out) {
        log(text, value, out);
    }

    public static void printlnWithInt(Object text, Object value, PrintStream out) {
        log(text, value, out);
    }

    /** Prints the text followed by the size of the list. */
    public static void printSize(Collection list, Object text, PrintStream out) {
        // The size is appended after the text: a list of 4 items with text "words " prints "words
        // 4"; a null list throws NullPointerException.
        log(text, list.size(), out);
    }

    /**
     * This method and the five after it all give the same output as printSize.
     */
    public static void printList(Collection list, Object text, PrintStream out) {
        printSize(list, text, out);
    }

    public static void printListSize(Collection list, Object text, PrintStream out) {
        printSize(list, text, out);
    }

    public static void logSize(Collection list, Object text, PrintStream out) {
        printSize(list, text, out);
    }

    public static void dumpList(Collection list, Object text, PrintStream out) {
        printSize(list, text, out);
    }

    public static void appendSizeAndPrint(Collection list, Object text, PrintStream out) {
        printSize(list, text, out);
    }

    public static void printWithList(Collection list, Object text, PrintStream out) {
        printSize(list, text, out);
    }

    /** Shows the text followed by the number in the text view. */
    public static void setIntText(StringBuilder builder, int value, TextView textView) {
        // The builder is changed in place, so the number stays appended after the call; with a
        // builder holding "Score: " and value 5 the view shows "Score: 5", and reusing that
        // builder would show both numbers.
        builder.append(value);
        textView.setText(builder.toString());
    }

    /**
     * This method and the four after it do the same as setIntText.
     */
    public static void setCountText(StringBuilder builder, int value, TextView textView) {
        setIntText(builder, value, textView);
    }

    public static void setTextWithInt(StringBuilder builder, int value, TextView textView) {
        setIntText(builder, value, textView);
    }

    public static void setTextWithNumber(StringBuilder builder, int value, TextView textView) {
        setIntText(builder, value, textView);
    }

    public static void appendCount(StringBuilder builder, int value, TextView textView) {
        setIntText(builder, value, textView);
    }

    public static void appendNumberAndSetText(StringBuilder builder, int value, TextView textView) {
        setIntText(builder, value, textView);
    }

    public static void applyBackground(Context context, int drawableId, View view) {
        // The drawable is loaded through DrawableUtils with the given context and replaces the
        // view's current background.
        view.setBackground(DrawableUtils.getDrawable(context, drawableId));
    }

    public static void setBackgroundDrawable(Context context, int drawableId, View view) {
        applyBackground(context, drawableId, view);
    }

    public static StringBuilder concat(String first, String second, String third, String fourth, String fifth) {
        // The first string seeds the builder, so a null first string throws NullPointerException,
        // while a null in any later position is appended as "null"; the result can be handed to
        // setIntText to add a number.
        StringBuilder builder = new StringBuilder(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        builder.append(fifth);
        return builder;
    }
}
