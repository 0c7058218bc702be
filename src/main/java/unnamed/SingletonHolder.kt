package unnamed

/**
 * 单例持有: the companion of a class with one shared instance, built from the argument of the first
 * call. Callers reach it as getInstance(a), instance(a) or instance.getPresenter(a).
 */
open class SingletonHolder<T, A>(private val creator: (A) -> T) {
    @Volatile
    private var created: T? = null

    fun getInstance(arg: A): T = created ?: synchronized(this) {
        created ?: creator(arg).also { created = it }
    }

    val instance: SingletonHolder<T, A>
        get() = this

    operator fun invoke(arg: A): T = getInstance(arg)

    fun getPresenter(arg: A): T = getInstance(arg)
}
