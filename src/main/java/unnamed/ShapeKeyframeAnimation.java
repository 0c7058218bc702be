/*
 * Keyframe animation for shape values. Its constructor aligns each keyframe's start and end values
 * to a common set of key times before handing the list to the base class. createValue then wraps
 * the same keyframes in a ShapeValueAnimation.
 */
package unnamed;

import com.airbnb.lottie.model.content.u1185;

import java.util.Arrays;
import java.util.List;

public class ShapeKeyframeAnimation extends BaseKeyframeAnimation<u1185, u1185> {

  public ShapeKeyframeAnimation(List<Keyframe<u1185>> keyframes) {
    super(normalizeKeyframes(keyframes));
  }

  /**
   * Concatenates both arrays, sorts them and keeps each distinct time once. For example, {0, 0.5,
   * 1} and {0, 0.25, 1} give {0, 0.25, 0.5, 1}.
   */
  static float[] mergeKeyTimes(float[] keyTimes1, float[] keyTimes2) {
    int length = keyTimes1.length + keyTimes2.length;
    float[] keyTimes = new float[length];
    System.arraycopy(keyTimes1, 0, keyTimes, 0, keyTimes1.length);
    System.arraycopy(keyTimes2, 0, keyTimes, keyTimes1.length, keyTimes2.length);

    Arrays.sort(keyTimes);

    // Remove duplicates.
    float lastValue = Float.NaN;
    int index = 0;
    for (int i = 0; i < length; i++) {
      if (keyTimes[i] != lastValue) {
        keyTimes[index] = keyTimes[i];
        index++;
        lastValue = keyTimes[i];
      }
    }

    return Arrays.copyOfRange(keyTimes, 0, index);
  }

  private static Keyframe<u1185> normalizeKeyframe(Keyframe<u1185> keyframe) {
    u1185 startShapeData = keyframe.startValue;
    u1185 endShapeData = keyframe.endValue;

    // When the start and end key time counts differ, resize both values to the merged key times.
    if (startShapeData != null && endShapeData != null
            && startShapeData.ᆅ().length != endShapeData.ᆅ().length) {
      float[] resizedKeyTimes = mergeKeyTimes(startShapeData.ᆅ(), endShapeData.ᆅ());
      startShapeData = startShapeData.ಣ(resizedKeyTimes);
      endShapeData = endShapeData.ಣ(resizedKeyTimes);
      keyframe = keyframe.withValues(startShapeData, endShapeData);
    }

    return keyframe;
  }

  /**
   * Entries are replaced in place and the same list is returned, so the caller's list is changed
   * and must support set.
   */
  private static List<Keyframe<u1185>> normalizeKeyframes(List<Keyframe<u1185>> keyframes) {
    for (int i = 0; i < keyframes.size(); i++) {
      keyframes.set(i, normalizeKeyframe(keyframes.get(i)));
    }
    return keyframes;
  }

  @Override public BaseAnimation<u1185, u1185> createValue() {
    return new ShapeValueAnimation(keyframes);
  }

}
