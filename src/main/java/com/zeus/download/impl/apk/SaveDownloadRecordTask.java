/*
 * Saves a finished download into the download database, keyed by package name and download URL. If
 * a record already exists for that pair, it is overwritten with the current app name, notification
 * id, file path and file size; otherwise a new record is inserted. The notification id comes from
 * the download task's id, and the size from the file on disk.
 */
package com.zeus.download.impl.apk;

import com.zeus.core.impl.internal.download.DownloadDbManager;
import com.zeus.core.impl.download.model.DownloadFinishModel;
import com.zeus.downloader.BaseDownloadTask;

import java.io.File;

final class SaveDownloadRecordTask implements Runnable {

    final DownloadTaskInfo helper;
    final BaseDownloadTask task;
    final File file;

    SaveDownloadRecordTask(DownloadTaskInfo helper, BaseDownloadTask task, File file) {
        this.helper = helper;
        this.task = task;
        this.file = file;
    }

    @Override
    public void run() {
        // With no task info there is no key to look up, so nothing is saved.
        if (helper != null) {
            // The query uses both the package name and the URL, so the same package from a
            // different URL gets its own record.
            DownloadFinishModel oldModel = DownloadDbManager.getInstance().queryFinishModel(helper.getPackageName(), helper.getDownloadUrl());

            if (oldModel == null) {
                DownloadFinishModel model = new DownloadFinishModel();

                model.setAppName(helper.getAppName());
                model.setPackageName(helper.getPackageName());
                model.setDownloadUrl(helper.getDownloadUrl());
                model.setNotificationId(task.getId());
                model.setFilePath(task.getTargetFilePath());
                // File.length reads the size at the time this runs, and gives 0 if the file does
                // not exist.
                model.setFileSize(file.length());

                DownloadDbManager.getInstance().insert(model);
            } else {
                // The update repeats every field the insert path sets, so both paths leave a
                // record with the same content.
                oldModel.setAppName(helper.getAppName());
                oldModel.setPackageName(helper.getPackageName());
                oldModel.setDownloadUrl(helper.getDownloadUrl());
                oldModel.setNotificationId(task.getId());
                oldModel.setFilePath(task.getTargetFilePath());
                oldModel.setFileSize(file.length());

                DownloadDbManager.getInstance().update(oldModel);
            }
        }
    }
}
