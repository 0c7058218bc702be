package unnamed

/**
 * 实验分组: the A/B bucket the user is in (0 until one is stored under [KEY_BUCKET]).
 */
object ExperimentUtil {
    const val KEY_BUCKET = "KEY_EXPERIMENT_BUCKET"

    fun getBucket() = SpHelper.getInt(KEY_BUCKET)
}
