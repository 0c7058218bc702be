package unnamed;

import com.airbnb.lottie.model.u1782;

/**
 * Joins u1782 and BaseValue into one type and adds no members of its own.
 */
public interface AnimatableProperty extends u1782, BaseValue {}
