/*
 * Declares the interfaces between a report screen and its presenter. The view exposes its submit
 * button and loading dialog so the presenter can re-enable and dismiss them when a request fails.
 * It also receives the uploaded image and cover ids. The actions upload media and submit a report
 * whose attachment ids are passed in as strings.
 */
package com.norvetra.lanviria.mall.contract;

import android.widget.TextView;

import com.norvetra.base.MvpView;
import com.norvetra.lanviria.db.bean.Shop;
import com.norvetra.util.ui.DialogHelper;

public class ReportContract {
    public interface ReportView extends MvpView {

        TextView getSubmitButton();

        DialogHelper getLoadingDialog();

        void onImagesUploaded(String image);

        void onCoverUploaded(String cover);

        void onReportSuccess();
    }

    public interface ReportActions {
        void uploadImages(
                String coverPath,
                String imagePath,
                boolean isCoverUploaded,
                String id, long shopId);

        void submitReport(String token,
                          String comment,
                          String phone,
                          String videoId,
                          String imageIds,
                          boolean isVideo,
                          Shop shop,
                          int type,
                          String reportId);
    }
}
