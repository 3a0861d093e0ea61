/*
 * Reads file into a FileReadResult, retrying once when opening fails but the file then exists.
 */
package unnamed

import java.io.FileInputStream
import java.io.FileNotFoundException

private suspend fun FileReader.read(): FileReadResult {
    try {
        FileInputStream(file).use { fis ->
            return readFileReadResult(fis)
        }
    } catch (e: FileNotFoundException) {
        if (file.exists()) {
            // The file may have appeared after the first attempt; read it once more
            try {
                FileInputStream(file).use { fis ->
                    return readFileReadResult(fis)
                }
            } catch (e: Exception) {
                if (e is java.io.FileNotFoundException) {
                    // Wraps a second not-found error with the parent directory path.
                    throw wrapNotFound(file.parent, e)
                }
                throw e
            }
        }
        // Reached when the file does not exist after the first failure.
        return FileReadResult(true)
    }
}
