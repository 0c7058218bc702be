/*
 * Animation with no keyframes whose value comes entirely from the value callback. The callback
 * gets frame 0 for both ends, the fixed constant (possibly null) as both start and end value, and
 * the current progress in all three progress slots.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.Collections;

public class ConstantAnimation<K, A> extends BaseAnimation<K, A> {
  private final A constantValue;

  public ConstantAnimation(ValueCallback<A> valueCallback) {
    this(valueCallback, null);
  }

  public ConstantAnimation(ValueCallback<A> valueCallback, @Nullable A constantValue) {
    super(Collections.<Keyframe<K>>emptyList());
    setValueCallback(valueCallback);
    this.constantValue = constantValue;
  }

  @Override public A getValue() {
    return valueCallback.getValue(0, 0, constantValue, constantValue, getProgress(), getProgress(),
            getProgress());
  }

  /**
   * Listeners are notified only once a value callback has been set.
   */
  @Override public void notifyListeners() {
    if (valueCallback != null) {
      super.notifyListeners();
    }
  }

  @Override public void setProgress(float progress) {
    this.progress = progress;
  }

  @Override float getMaxProgress() {
    return 1;
  }

  @Override A getValue(Keyframe<K> keyframe, float keyframeProgress) {
    return getValue();
  }
}
