/*
 * Mutable holder for one interpolation step's inputs: the frame span, start and end values, start
 * and end progress, and ease. setValues overwrites all seven fields at once and returns the same
 * instance, so one object can be refilled and reused. Until it is called, the values are null and
 * the numbers 0.
 */
package unnamed;

import androidx.annotation.RestrictTo;

public class FrameInfo<T> {
  private T startValue;
  private T endValue;

  private float startProgress;

  private float endProgress;

  private float ease;

  private float startFrame;

  private float endFrame;

  public float getStartFrame() {
    return startFrame;
  }

  public float getEndFrame() {
    return endFrame;
  }

  public T getStartValue() {
    return startValue;
  }

  public float getStartProgress() {
    return startProgress;
  }

  public T getEndValue() {
    return endValue;
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public FrameInfo<T> setValues(
      float startFrame, float endFrame,
      T startValue, T endValue,
      float startProgress, float endProgress,
      float ease) {
    this.startFrame = startFrame;
    this.endFrame = endFrame;
    this.startValue = startValue;
    this.endValue = endValue;
    this.startProgress = startProgress;
    this.endProgress = endProgress;
    this.ease = ease;
    return this;
  }

  public float getEase() {
    return ease;
  }

  public float getEndProgress() {
    return endProgress;
  }
}
