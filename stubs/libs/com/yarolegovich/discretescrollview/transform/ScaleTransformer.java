// Small replacement of DiscreteScrollView's ScaleTransformer (com.yarolegovich.discretescrollview),
// written from this app's callers: the centred item at full size, the others scaled down towards
// minScale about the chosen pivot.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public class ScaleTransformer implements DiscreteScrollItemTransformer {
    private float minScale = 0.8f;
    private float maxScale = 1f;
    private Pivot.Y pivotY = Pivot.Y.CENTER;

    @Override
    public void transformItem(View item, float position) {
        float closeness = 1f - Math.min(1f, Math.abs(position));
        float scale = minScale + (maxScale - minScale) * closeness;
        // Pivot X is always the centre; the real builder also offers setPivotX.
        item.setPivotX(item.getWidth() / 2f);
        item.setPivotY(pivotY == Pivot.Y.TOP ? 0 : pivotY == Pivot.Y.BOTTOM ? item.getHeight() : item.getHeight() / 2f);
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    public static class Builder {
        private final ScaleTransformer transformer = new ScaleTransformer();

        public Builder setMinScale(float scale) {
            transformer.minScale = scale;
            return this;
        }

        public Builder setPivotY(Pivot.Y pivot) {
            transformer.pivotY = pivot;
            return this;
        }

        public ScaleTransformer build() {
            return transformer;
        }
    }
}
