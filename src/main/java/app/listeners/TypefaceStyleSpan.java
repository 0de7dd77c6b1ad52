/*
 * Applies a fixed Typeface to spanned text for both drawing and measuring, faking bold and italic
 * where the paint's current style asks for them but the new typeface lacks them.
 */
package app.listeners;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public final class TypefaceStyleSpan extends TypefaceSpan {
   public final Typeface typeface;

   public TypefaceStyleSpan(Typeface typeface) {
      super("");
      this.typeface = typeface;
   }

   // Fakes the bold and italic styles of the current typeface that the new typeface lacks.
   public static void applyTypeface(Paint paint, Typeface typeface) {
      Typeface currentPaint = paint.getTypeface();
      int style1 = 0;
      if (currentPaint != null) {
         style1 = currentPaint.getStyle();
      }

      // Keeps the bits set in the current style but missing from the new one; for example, current
      // BOLD_ITALIC (3) and new ITALIC (2) give ~2 & 3 = 1, so only fake bold is applied.
      int oldStyle = ~typeface.getStyle() & style1;
      if ((oldStyle & 1) != 0) {
         paint.setFakeBoldText(true);
      }

      if ((oldStyle & 2) != 0) {
         // A skew of -0.25 slants the glyphs to the right to imitate italic.
         paint.setTextSkewX(-0.25F);
      }

      paint.setTypeface(typeface);
   }

   public final void updateDrawState(TextPaint paint) {
      applyTypeface(paint, this.typeface);
   }

   /**
    * Measurement gets the same adjustments as drawing, so laid-out widths match the drawn text,
    * fake bold included.
    */
   public final void updateMeasureState(TextPaint paint) {
      applyTypeface(paint, this.typeface);
   }
}
