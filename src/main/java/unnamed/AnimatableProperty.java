package unnamed;

import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.model.KeyPathElement;

/**
 * Joins KeyPathElement and Content into one type and adds no members of its own.
 */
public interface AnimatableProperty extends KeyPathElement, Content {}
