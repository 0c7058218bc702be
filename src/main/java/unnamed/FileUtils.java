package unnamed;

import java.io.File;

public class FileUtils {
    public static boolean deleteResult;

    /**
     * Returns the static deleteResult. Both branches set it to the result of delete and an
     * exception sets it false.
     */
    public static boolean deleteFile(File file) {
        try {
            if (file.isFile()) {
                deleteResult = file.delete();
            } else if (file.isDirectory()) {
                File[] files = file.listFiles();      // 声明目录下所有的文件 files[];
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
                deleteResult = file.delete();
            }
        } catch (Exception e) {
            deleteResult = false;
            e.printStackTrace();
            AnswerLog.log("FileUtil", "AppFileMgr-->>deleteFile 文件删除出现异常！" + e.getMessage());
        }
        return deleteResult;
    }
}
