/*
 * Formats a byte count as whole MB, KB or B text, truncating by integer division.
 */
package com.solraren.component.utils;

import org.jetbrains.annotations.NotNull;

/**
 * @Description: 文件大小展示
 */
public final class FileSizeFormatter {

    @NotNull
    public static final FileSizeFormatter INSTANCE = new FileSizeFormatter();

    @NotNull
    public String formatFileSize(long size) {
        // For example, 1,572,864 bytes gives 1MB and 1,500 gives 1KB; zero or negative sizes give
        // 0KB.
        if (size >= 1 * 1024 * 1024) { // 不小于1MB
            return size / (1024 * 1024) + "MB";
        } else if (size >= 1 * 1024) { // 不小于1KB
            return size / (1024) + "KB";
        } else if (1 <= size && size < 1024) {
            return size + "B";
        } else {
            return "0KB";
        }

    }
}
