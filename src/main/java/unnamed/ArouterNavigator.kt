package unnamed

/**
 * 路由, as the home's wallet, wheel and SMS-auth entries call it.
 */
object ArouterNavigator {
    fun navigate(path: String) = RouterHelper.navigate(path)
}
