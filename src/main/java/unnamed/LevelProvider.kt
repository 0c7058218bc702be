package unnamed

import com.juhe.alledor.R

/**
 * 等级: the user's level as the home shows it, an icon and a title, from 童生 (level 1) up to 状元
 * (level 8 and above).
 */
object LevelProvider {
    /** A level's icon and title, also read as imageRes and text. */
    class LevelInfo(val iconRes: Int, val name: String) {
        val imageRes
            get() = iconRes

        val text
            get() = name
    }

    private val levels = listOf(
        LevelInfo(R.drawable.level_1, "童生"),
        LevelInfo(R.drawable.level_2, "秀才"),
        LevelInfo(R.drawable.level_3, "举人"),
        LevelInfo(R.drawable.level_4, "贡士"),
        LevelInfo(R.drawable.level_5, "进士"),
        LevelInfo(R.drawable.level_6, "探花"),
        LevelInfo(R.drawable.level_7, "榜眼"),
        LevelInfo(R.drawable.level_8, "状元")
    )

    fun getLevel(level: Int) = levels[(level - 1).coerceIn(0, levels.size - 1)]

    fun getLevelInfo(level: Int) = getLevel(level)
}
