package com.game.file;

import com.game.base.BaseUtil;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * Keeps the game's log file, log.txt in the writable directory.
 */
public class FileMgr {
    private static final FileMgr instance = new FileMgr();

    public static FileMgr getInstance() {
        return instance;
    }

    /** Appends one line; a failed write is dropped, as logging must not stop the game. */
    public synchronized void log(String text) {
        try (Writer out = new FileWriter(BaseUtil.getWritablePath() + "log.txt", true)) {
            out.write(text + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
