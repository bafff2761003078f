/*
 * Holds one file part for a multipart upload: the form field key, the file name to send, and the
 * file itself. All three can be changed later through the setters.
 */
package com.drataren.xunhao.util.net;

import java.io.File;

public final class FileParam {
    private String  fileKey;
    private String fileName ;
    private File    file;

    /**
     * This constructor sets only the file, so the key and name stay null until their setters are
     * called; upload passes both to addFile exactly as they are set.
     */
    public FileParam(File file) {
        this.file = file;
    }

    public FileParam(String fileKey, File file, String fileName) {
        this.fileKey = fileKey;
        this.file = file;
        this.fileName = fileName;
    }

    public File getFile() {
        return file;
    }

    public String getFileKey() {
        return fileKey;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public String toString() {
        return "FileParam{" +
                "fileKey='" + fileKey + '\'' +
                ", fileName='" + fileName + '\'' +
                ", file=" + file +
                '}';
    }
}
