/*
 * Draws, outlines and measures a group of Lottie content items as one unit. The constructor turns
 * a shape group's models into child contents, attaches the group's optional animatable transform
 * and applies every trim path in the list. draw, getBounds and getPath each walk the children from
 * last to first and combine the group transform with the incoming matrix. key-path resolution and
 * value callbacks are forwarded to the children and to the transform. One scratch matrix is shared
 * by getPath, draw, getBounds and getTransformMatrix, so each call overwrites what the one before
 * it left there.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.model.KeyPathElement;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.model.content.ShapeGroup;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of DrawingContent that contains a list of child DrawingContents.
 * <p>
 * It acts as a DrawingContent composite in that, while it itself implement DrawingContent,
 * it also contains a list of DrawingContent that it will also draw.
 */
public class ContentGroup implements DrawingContent, PathContent, Invalidation.Callback, KeyPathElement {
    /**
     * Used only to carry the group alpha into saveLayer when the children are drawn through an
     * offscreen layer.
     */
    private final Paint paint = new AlphaPaint();
    private final RectF rect = new RectF();

    /**
     * Shared scratch matrix: getPath, draw, getBounds and the no-transform branch of
     * getTransformMatrix all overwrite it.
     */
    private final Matrix matrix = new Matrix();
    /**
     * Reused for every getPath call, so the Path returned by one call is cleared and rebuilt by
     * the next.
     */
    private final Path path = new Path();
    /**
     * Per-child scratch bounds; each child writes into it before it is unioned into the caller's
     * rectangle.
     */
    private final RectF boundsRect = new RectF();

    private final String name;
    private final LottieDrawable lottieDrawable;
    private final boolean hidden;
    private final List<Content> contents;

    @Nullable
    private AnimatableTransform transform;

    @Nullable
    private List<PathContent> pathContents;

    public ContentGroup(LottieDrawable lottieDrawable, BaseLayer layer,
                        ShapeGroup shapeGroup, LottieComposition composition) {
        this(lottieDrawable, layer, shapeGroup.getName(), shapeGroup.isHidden(),
                createContents(lottieDrawable, composition, layer, shapeGroup.getItems()),
                findShapeTransform(shapeGroup.getItems()));
    }

    /**
     * When a transform is present, its animations are added to the layer and this group listens to
     * it, so each transform change reaches invalidate and redraws the drawable.
     */
    ContentGroup(
            LottieDrawable lottieDrawable,
            BaseLayer layer,
            String name,
            boolean hidden,
            List<Content> contents,
            @Nullable ShapeTransformContent transformContent) {
        this.name = name;
        this.lottieDrawable = lottieDrawable;
        this.hidden = hidden;
        this.contents = contents;

        if (transformContent != null) {
            transform = transformContent.createAnimatableTransform();
            transform.addAnimationsToLayer(layer);
            transform.addListener(this);
        }

        // Collects trim paths from last to first, so with contents [A, T1, B, T2] the list becomes
        // [T2, T1].
        List<TrimPathContent> trimPaths = new ArrayList<>();
        for (int i = contents.size() - 1; i >= 0; i--) {
            Content content = contents.get(i);
            if (content instanceof TrimPathContent) {
                trimPaths.add((TrimPathContent) content);
            }
        }

        // Walking the collected list backwards applies the trim paths in their original list order
        // (T1 then T2 in the example above). Each one gets a fresh iterator positioned at the end
        // of the contents.
        for (int i = trimPaths.size() - 1; i >= 0; i--) {
            trimPaths.get(i).apply(contents.listIterator(contents.size()));
        }
    }

    /**
     * Keeps the order of the models and drops any model whose toContent returns null, so the
     * result can be shorter than the model list.
     */
    private static List<Content> createContents(
            LottieDrawable lottieDrawable,
            LottieComposition composition,
            BaseLayer layer,
            List<ContentModel> contentModels) {
        List<Content> contents = new ArrayList<>(contentModels.size());
        for (int i = 0; i < contentModels.size(); i++) {
            ContentModel contentModel = contentModels.get(i);
            Content content = contentModel.toContent(lottieDrawable, composition, layer);
            if (content != null) {
                contents.add(content);
            }
        }
        return contents;
    }

    /**
     * Counts only DrawingContent children and stops as soon as it finds a second one.
     */
    private boolean hasMultipleContainers() {
        int containerCount = 0;
        for (int i = 0; i < contents.size(); i++) {
            Content content = contents.get(i);
            if (content instanceof DrawingContent && ++containerCount >= 2) {
                return true;
            }
        }
        return false;
    }

    /**
     * This returns a Path in the coordinate system of the parent.
     */
    @Override
    public Path getPath() {
        // The matrix is reset before the hidden check, so a hidden group returns an empty path and
        // no stale transform is applied.
        matrix.reset();
        if (transform != null) {
            matrix.set(transform.getMatrix());
        }
        path.reset();
        if (hidden) {
            return path;
        }

        // Each child path is added through the group matrix, which maps it into the parent's
        // coordinates. Children are added from last index to first.
        for (int i = contents.size() - 1; i >= 0; i--) {
            Content content = contents.get(i);
            if (content instanceof PathContent) {
                path.addPath(((PathContent) content).getPath(), matrix);
            }
        }
        return path;
    }

    @Override
    public void invalidate() {
        lottieDrawable.invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (hidden) {
            return;
        }
        matrix.set(parentMatrix);
        if (transform != null) {
            matrix.preConcat(transform.getMatrix());
            int opacity = transform.getOpacity() == null
                    ? 100
                    : transform.getOpacity().getValue();
            // Scales the incoming alpha by the transform's opacity percentage. Opacity 50 with
            // parentAlpha 200 gives roughly 100. A missing opacity counts as 100 and leaves the
            // alpha unchanged.
            parentAlpha = (int) ((float) opacity / 100f * parentAlpha / 255f * 255f);
        }
        // An offscreen layer is used only when the drawable's flag allows it, at least two
        // children draw and the alpha is not fully opaque. A single child, or full alpha, is drawn
        // straight to the canvas.
        boolean isRenderingWithLayer =
                lottieDrawable.Ἓ()
                        && hasMultipleContainers()
                        && parentAlpha != 255;
        if (isRenderingWithLayer) {
            // rect is cleared to empty first. RectF.union adopts the first non-empty child bounds
            // and then grows from there.
            rect.set(0, 0, 0, 0);
            getBounds(rect, matrix, true);
            paint.setAlpha(parentAlpha);
            CanvasUtils.saveLayer(canvas, rect, paint);
        }

        // Inside the layer the children draw at full alpha, and the layer paint then applies the
        // group alpha once to the combined result.
        if (isRenderingWithLayer) {
            parentAlpha = 255;
        }

        // Children are drawn from last index to first, so the first item in the list is painted
        // last, on top.
        for (int i = contents.size() - 1; i >= 0; i--) {
            Object content = contents.get(i);
            if (content instanceof DrawingContent) {
                ((DrawingContent) content).draw(canvas, matrix, parentAlpha);
            }
        }

        // Pairs with the saveLayer above; the layer is composited back onto the canvas here.
        if (isRenderingWithLayer) {
            canvas.restore();
        }
    }

    /**
     * With contents [A, B, C], C receives the outer chain and siblings [A, B], B receives outer
     * plus C and [A], and A receives outer plus C and B and an empty list.
     */
    @Override
    public void resolveChildren(List<Content> newInContentChain, List<Content> currentInContentChain) {
        // This is to allow adding the content chain from the bottom to the top.
        List<Content> myContentChain = new ArrayList<>(newInContentChain.size() + contents.size());
        myContentChain.addAll(newInContentChain);
        for (int i = contents.size() - 1; i >= 0; i--) {
            Content content = contents.get(i);
            content.resolveChildren(myContentChain, contents.subList(0, i));
            myContentChain.add(content);
        }
    }

    /**
     * Only the group transform takes value callbacks; without a transform the callback is ignored.
     */
    @Override
    public <T> void addValueCallback(T property, @Nullable LottieValueCallback<T> callback) {
        if (transform != null) {
            transform.applyValueCallback(property, callback);
        }
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        matrix.set(parentMatrix);
        if (transform != null) {
            matrix.preConcat(transform.getMatrix());
        }
        boundsRect.set(0, 0, 0, 0);
        // Each child reports bounds already mapped through the group matrix, and the union grows
        // outBounds without clearing what the caller put in it.
        for (int i = contents.size() - 1; i >= 0; i--) {
            Content content = contents.get(i);
            if (content instanceof DrawingContent) {
                ((DrawingContent) content).getBounds(boundsRect, matrix, applyParents);
                outBounds.union(boundsRect);
            }
        }
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator,
                               KeyPath currentPartialKeyPath) {
        // A group named "__container" never stops the search here and is not added to the partial
        // key path, so its children are matched as if they sat directly under the parent.
        if (!keyPath.ฐ(getName(), depth)
                && !"__container".equals(getName())) {
            return;
        }

        if (!"__container".equals(getName())) {
            currentPartialKeyPath = currentPartialKeyPath.addKey(getName());

            if (keyPath.ᡊ(getName(), depth)) {
                accumulator.add(currentPartialKeyPath.resolve(this));
            }
        }

        if (keyPath.ᑺ(getName(), depth)) {
            // Children are searched at a depth advanced by the value the key path returns for this
            // group's name.
            int newDepth = depth + keyPath.គ(getName(), depth);
            for (int i = 0; i < contents.size(); i++) {
                Content content = contents.get(i);
                if (content instanceof KeyPathElement) {
                    ((KeyPathElement) content)
                            .resolveKeyPath(keyPath, newDepth, accumulator, currentPartialKeyPath);
                }
            }
        }
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Without a transform this returns the shared scratch matrix reset to identity, so the caller
     * must not hold on to it across later draw, getPath or getBounds calls.
     */
    Matrix getTransformMatrix() {
        if (transform != null) {
            return transform.getMatrix();
        }
        matrix.reset();
        return matrix;
    }

    /**
     * Built on the first call in forward list order and returned as the same cached list
     * afterwards.
     */
    List<PathContent> getPathContents() {
        if (pathContents == null) {
            pathContents = new ArrayList<>();
            for (int i = 0; i < contents.size(); i++) {
                Content content = contents.get(i);
                if (content instanceof PathContent) {
                    pathContents.add((PathContent) content);
                }
            }
        }
        return pathContents;
    }

    public List<Content> getContents() {
        return contents;
    }

    /**
     * Returns the first model in the list that is a ShapeTransformContent, or null when there is
     * none.
     */
    @Nullable
    static ShapeTransformContent findShapeTransform(List<ContentModel> contents) {
        for (int i = 0; i < contents.size(); i++) {
            ContentModel content = contents.get(i);
            if (content instanceof ShapeTransformContent) {
                return (ShapeTransformContent) content;
            }
        }
        return null;
    }
}
