/*
 * Takes key presses as up to six letters or digits held in a stack, redraws after each change and
 * reports to an optional listener. onKeyDown is the only method that changes the stack: delete
 * pops, and a letter or digit pushes while fewer than CODES are held. Pushing the sixth character
 * also reports the whole string built by getString. onDraw reads the same stack by index to place
 * each character above its slot's underline.
 */
package cc.peltador.codeinputlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import cc.peltador.codeinputlib.listener.CodeInputListener;
import cc.peltador.codeinputlib.stack.BoundedStack;

/**
 * Fixed-length code field: takes key input into a bounded stack, draws one slot per character and
 * tells the listener of each character and of the full code.
 */
public class CodeInput extends View {

    /**
     * Number of slots, used by the stack limit, the push guard, the completion check and the slot
     * width in onDraw, so changing it changes all four together.
     */
    private static final int CODES = 6;

    private final BoundedStack<Character> characters = new BoundedStack<Character>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CodeInputListener<CodeInput> codeInputListener;

    public CodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        characters.setLimit(CODES);
        // Sizes are given in dp and scaled by screen density, so at density 2.0 the text is 48 px
        // and the underline is 4 px thick.
        float density = getResources().getDisplayMetrics().density;
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(24 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(2 * density);
        // Both focus flags let a touch give the view focus, which it needs to receive key events
        // and an input method connection.
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void setCodeInputListener(CodeInputListener<CodeInput> listener) {
        this.codeInputListener = listener;
    }

    /**
     * The characters typed so far, in order.
     */
    public String getString() {
        StringBuilder builder = new StringBuilder();
        for (Character c : characters) {
            builder.append(c);
        }
        return builder.toString();
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Asks the soft keyboard for a numeric layout with a Done action; onKeyDown still accepts
        // letters if a key delivers one.
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER;
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE;
        // Passes false for fullEditor; the typed text lives in the stack, not in an editable
        // buffer.
        return new BaseInputConnection(this, false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Delete is consumed even when the stack is empty, so it never reaches the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (!characters.isEmpty()) {
                characters.pop();
                invalidate();
            }
            return true;
        }
        // getUnicodeChar gives 0 for keys with no character, and those keys fall through to super.
        int unicode = event.getUnicodeChar();
        if (unicode != 0 && Character.isLetterOrDigit(unicode)) {
            // Input past six characters is dropped without a push or callback, but the key is
            // still reported as handled.
            if (characters.size() < CODES) {
                Character c = (char) unicode;
                characters.push(c);
                invalidate();
                // Listener calls come after the push, so getString inside onCharInput already
                // includes c. The full-code call fires each time the count reaches six, for
                // example after the sixth digit, and again if a delete and a new digit refill it.
                if (codeInputListener != null) {
                    codeInputListener.onCharInput(this, c);
                    if (characters.size() == CODES) {
                        codeInputListener.onTextInput(this, getString());
                    }
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Inner width is split evenly into six slots; for example, a view 600 px wide with 30 px
        // padding on each side gives 90 px slots and a 15 px gap at each end of every underline.
        float slot = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) CODES;
        float gap = slot / 6;
        // The underline sits one stroke width above the bottom padding, so the whole stroke stays
        // inside the view.
        float bottom = getHeight() - getPaddingBottom() - linePaint.getStrokeWidth();
        for (int i = 0; i < CODES; i++) {
            float left = getPaddingLeft() + i * slot;
            canvas.drawLine(left + gap, bottom, left + slot - gap, bottom, linePaint);
            if (i < characters.size()) {
                // Text is centred in its slot, with its baseline one gap above the underline.
                canvas.drawText(String.valueOf(characters.get(i)), left + slot / 2, bottom - gap, textPaint);
            }
        }
    }
}
