/*
 * Shows the signed-in user's profile screen (avatar, nickname, conference id, company name and a
 * password row) and handles avatar changes, logout and account cancellation. onCreateView binds
 * the views, creates the two presenters with this fragment as their callback view, and hides or
 * locks rows from the switch flags stored in SpUtils; onResume then fills the rows from the stored
 * user info. An avatar change goes from popupSendJoin through permission checks to the camera
 * (request 1) or gallery (request 2). onActivityResult then decodes the image and hands it to the
 * upload presenter, whose onUploadImageSuccess stores the new URL and refreshes. The shared field
 * switchStatus, set by the action sheet, tells permissionReturnBack which of the two sources to
 * resume once permissions are granted.
 */
package com.ralnoren.khbnew.ui.my_all;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.huawei.android.hms.agent.ThirdPushTokenMgr;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.bean.CloudVersionBean;
import com.ralnoren.khbnew.presenter.RegisterPresenter;
import com.ralnoren.khbnew.presenter.UserInfoPresenter;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.login.GuideActivity;
import com.ralnoren.khbnew.ui.my_all.bean.AvatarBean;
import com.ralnoren.khbnew.ui.my_all.dialog.ZhuxiaoDialog;
import com.ralnoren.khbnew.utils.AppUtils;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.LogUtils;
import com.ralnoren.khbnew.utils.PictrueUtils;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.regitser.LogoutRegisterView;
import com.ralnoren.khbnew.view.userinfo.UploadImageView;
import com.ralnoren.khbnew.widget.AlertView.AlertView;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.khbuse.UserInfoBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/*用户信息设置
* */
public class UserInfoDetailsFragment extends BaseFragment implements LogoutRegisterView, UploadImageView {
    private static final String TAG = "UserInfoDetailsFragment";
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_conf_id)
    TextView tvConfId;
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.view_password_user_info)
    View viewPassword;
    @BindView(R.id.ll_password_user_info)
    LinearLayout llPassword;
    @BindView(R.id.ll_header_user_info)
    LinearLayout llHeaderUserInfo;
    @BindView(R.id.iv_headicon)
    ImageView ivHeadicon;
    @BindView(R.id.header_user_info)
    View headerUserInfo;
    @BindView(R.id.ll_name_user_info)
    LinearLayout llNameUserInfo;
    @BindView(R.id.iv_name)
    ImageView ivName;
    @BindView(R.id.view_name_user_info)
    View viewNameUserInfo;
    @BindView(R.id.ll_company_name)
    LinearLayout llCompanyName;
    @BindView(R.id.iv_company_name)
    ImageView ivCompanyName;
    /**
     * Sends the logout request; built with this fragment as its LogoutRegisterView callback.
     */
    private RegisterPresenter loginCallBackRegisterPresenter;
    /**
     * Uploads the avatar bitmaps and reports back through onUploadImageSuccess or onError.
     */
    private UserInfoPresenter upLoadImagePersenter;
    /**
     * Set by takePhoto and read back in onActivityResult for request 1, so it must still hold the
     * capture file when the camera returns.
     */
    private File output; // 提取相机保存在sd卡的图片
    /**
     * 0 means the camera was chosen and 1 the gallery; written in popupSendJoin and read by
     * permissionReturnBack to pick which flow to resume.
     */
    private int switchStatus = 0;
    /**
     * Flags read once in initHeaderView; avatar, nickname and company each have a show flag and an
     * update flag, and the password row has only a show flag.
     */
    private CloudVersionBean.DataBean.SwitchesBean switches;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_user_info, container, false);
        //绑定ButterKnife控件框架
        ButterKnife.bind(this, view);
        // Both presenters take this fragment as their view, so their results arrive in
        // onLoginCallBackRegisterSuccess, onUploadImageSuccess and onError.
        upLoadImagePersenter = new UserInfoPresenter(mContext, this);
        loginCallBackRegisterPresenter = new RegisterPresenter(mContext, this);
        // Must run after ButterKnife.bind, since it touches the bound views.
        initHeaderView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reading the stored user info on every resume shows values that changed while another
        // screen was in front.
        refreshView();
    }

    /*
     * 初始化头部及各项信息的显示
     * */
    private void initHeaderView() {
        //设置APP的头信息
        if (!AppUtils.isTabletDevice(mContext)) {
            // Only phones get a left-button listener, which calls AppManager's finishActivity; on
            // tablets no listener is set here.
            headerView.setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                @Override
                public void onLeftClick() {
                    //关闭
                    AppManager.getAppManager().finishActivity();
                }

                @Override
                public void onRightClick() {
                }
            });
        }
        // For each row a false show flag hides the row and its divider; a shown row whose update
        // flag is false is made non-clickable and its icon view hidden, so onViewClicked is never
        // reached for it.
        switches = SpUtils.getSwitches(mContext);
        if (switches.isAvatar_show()) {//显示头像信息
            llHeaderUserInfo.setVisibility(View.VISIBLE);
            headerUserInfo.setVisibility(View.VISIBLE);
            if (switches.isAvatar_update()) {
                llHeaderUserInfo.setClickable(true);
                ivHeadicon.setVisibility(View.VISIBLE);
            } else {
                llHeaderUserInfo.setClickable(false);
                ivHeadicon.setVisibility(View.GONE);
            }
        } else {
            llHeaderUserInfo.setVisibility(View.GONE);
            headerUserInfo.setVisibility(View.GONE);
        }
        if (switches.isNickname_show()) {//显示昵称
            llNameUserInfo.setVisibility(View.VISIBLE);
            viewNameUserInfo.setVisibility(View.VISIBLE);

            if (switches.isNickname_update()) {
                llNameUserInfo.setClickable(true);
                ivName.setVisibility(View.VISIBLE);
            } else {
                llNameUserInfo.setClickable(false);
                ivName.setVisibility(View.GONE);
            }
        } else {
            llNameUserInfo.setVisibility(View.GONE);
            viewNameUserInfo.setVisibility(View.GONE);
        }
        if (switches.isCompanyname_show()) {//显示公司信息
            llCompanyName.setVisibility(View.VISIBLE);

            if (switches.isCompanyname_update()) {
                llCompanyName.setClickable(true);
                ivCompanyName.setVisibility(View.VISIBLE);
            } else {
                llCompanyName.setClickable(false);
                ivCompanyName.setVisibility(View.GONE);
            }
        } else {
            llCompanyName.setVisibility(View.GONE);
        }
        // The password row has no update flag, so whenever it is visible it stays clickable.
        if (switches.isUpdate_password()) {//显示修改密码
            viewPassword.setVisibility(View.VISIBLE);
            llPassword.setVisibility(View.VISIBLE);
        } else {
            viewPassword.setVisibility(View.GONE);
            llPassword.setVisibility(View.GONE);
        }
        headerView.setHeader(getString(R.string.my_info));
    }

    //拍照及相册选择回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 comes from takePhoto and request 2 from choosePhoto; other codes and non-OK
        // results do nothing.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        List<Bitmap> imageBitmap = new ArrayList<>();
                        // The camera wrote into the file passed as EXTRA_OUTPUT, so the image is
                        // read back from output instead of from the returned intent.
                        Uri imageUri = Uri.fromFile(output);
                        Bitmap bitmap = BitmapFactory.decodeStream(getActivity().getContentResolver().openInputStream(imageUri));
                        imageBitmap.add(bitmap);
                        // The upload takes a list, so the single bitmap is wrapped in one; the
                        // stored token is passed with it.
                        upLoadImagePersenter.changeavatar(SpUtils.getToken(mContext), imageBitmap);
                    } catch (Exception e) {
                        // Any exception, such as a missing file, shows a toast and skips the
                        // upload.
                        Toast.makeText(mContext, R.string.application_crash, Toast.LENGTH_SHORT).show();
                    }

                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        List<Bitmap> imageBitmap = new ArrayList<>();
                        // The gallery returns the picked image as a content URI in the result
                        // intent.
                        Uri imageUri = data.getData();
                        Bitmap bitmap = BitmapFactory.decodeStream(getActivity().getContentResolver().openInputStream(imageUri));
                        imageBitmap.add(bitmap);
                        upLoadImagePersenter.changeavatar(SpUtils.getToken(mContext), imageBitmap);
                        // decodeStream returns null instead of throwing on undecodable data, so
                        // this log shows whether a null bitmap was handed to the upload.
                        LogUtils.e("get：" + (bitmap == null));
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(mContext, getString(R.string.application_crash) + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                }
            default:
                break;
        }
    }

    /**
     * 启动相机拍照
     */
    void takePhoto() {
        // Photos go into a folder named by the photograph string resource under the external
        // storage root; the folder is created if absent.
        File outputImage = new File(Environment.getExternalStorageDirectory(), getString(R.string.photograph));
        if (!outputImage.exists()) {
            outputImage.mkdir();
        }
        try {
            // A millisecond timestamp name gives each capture its own file; an existing file with
            // that name is replaced by an empty one.
            output = new File(outputImage, System.currentTimeMillis() + ".jpg");
            if (output.exists()) {
                output.delete();
            }
            output.createNewFile();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // From API 24 a file URI cannot be handed to another app, so the file is shared through a
        // FileProvider whose authority is the process name plus .fileprovider; older versions pass
        // the plain file URI.
        if (Build.VERSION.SDK_INT >= 24) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mContext, getActivity().getApplicationInfo().processName + ".fileprovider", output));
        } else {
            Uri imageUri = Uri.fromFile(output);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        }

        // The result comes back to onActivityResult as request 1.
        startActivityForResult(intent, 1);
    }

    /**
     * 根据状态判断权限返回后的作用
     */

    public void permissionReturnBack() {
        // This runs after a permission result in which every requested permission was granted. It
        // checks each permission again in order and asks for the next missing one, so the dialogs
        // chain one at a time until all are granted. Only then does takePhoto run.
        if (switchStatus == 0) {
            // Below API 23 permissions are granted at install time, so the camera starts directly.
            if (Build.VERSION.SDK_INT >= 23) {
                if (ContextCompat.checkSelfPermission(mContext,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    //没有得到权限，向系统申请权限
                    requestPermissions(
                            new String[]{Manifest.permission.CAMERA},
                            11);
                } else if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager
                        .PERMISSION_GRANTED) {
                    //没有得到权限，向系统申请权限
                    requestPermissions(
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            11);
                } else if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager
                        .PERMISSION_GRANTED) {
                    //没有得到权限，向系统申请权限
                    requestPermissions(
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            11);
                } else {
                    takePhoto();
                }
            } else {
                try {
                    takePhoto();
                } catch (Exception e) {
                    ToastUtils.showShort(mContext, getString(R.string.open_camera_error));
                }
            }
        } else {
            // Gallery flow: choosePhoto runs its own storage checks again and opens the picker
            // only once both are held.
            choosePhoto();
        }
    }

    /**
     * 启动相册选择图片
     */
    void choosePhoto() {
        // Both storage permissions are requested together; every request here uses code 11, and a
        // full grant comes back through onRequestPermissionsResult to permissionReturnBack, which
        // calls this method again.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                //没有得到权限，向系统申请权限
                requestPermissions(
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        11);
            } else if (ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager
                    .PERMISSION_GRANTED) {
                //没有得到权限，向系统申请权限
                requestPermissions(
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE},
                        11);
            } else {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                // The result comes back to onActivityResult as request 2.
                startActivityForResult(intent, 2);
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, 2);
        }
    }

    /*
     * 点击监听
     * */

    @OnClick({R.id.ll_password_user_info, R.id.ll_header_user_info, R.id.ll_name_user_info, R.id.ll_company_name, R.id.btn_finish, R.id.ll_zhuxiao})
    public void onViewClicked(View view) {
        // On tablets each sub-screen is added as a fragment into the container MyAllFragment.id;
        // on phones NextActivity is started with a tag extra holding the fragment's simple class
        // name.
        switch (view.getId()) {
            case R.id.ll_password_user_info:
                if (AppUtils.isTabletDevice(mContext)) {
                    ChangePasswordFragment changePasswordFragment = new ChangePasswordFragment();
                    FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), changePasswordFragment.getClass(), MyAllFragment.id, null);
                } else {
                    Intent intent = new Intent(mContext, NextActivity.class);
                    intent.putExtra("tag", "ChangePasswordFragment");
                    startActivity(intent);
                }
                break;
            case R.id.ll_header_user_info:
                popupSendJoin();
                break;
            case R.id.ll_name_user_info:
                if (AppUtils.isTabletDevice(mContext)) {
                    UserInfoNameFragment userInfoNameFragment = new UserInfoNameFragment();
                    // The current nickname is passed under the key name, through the fragment
                    // arguments on tablets and the intent extras on phones.
                    UserInfoBean userInfo = SpUtils.getUserInfo(mContext);
                    String name = userInfo.getNickname();
                    Bundle bundle = new Bundle();
                    bundle.putString("name", name);
                    FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), userInfoNameFragment.getClass(), MyAllFragment.id, bundle);
                } else {
                    Intent intent = new Intent(mContext, NextActivity.class);
                    UserInfoBean userInfo = SpUtils.getUserInfo(mContext);
                    String name = userInfo.getNickname();
                    Bundle bundle = new Bundle();
                    bundle.putString("name", name);
                    intent.putExtras(bundle);
                    intent.putExtra("tag", "UserInfoNameFragment");
                    startActivity(intent);
                }

                break;
            case R.id.ll_company_name:
                if (AppUtils.isTabletDevice(mContext)) {
                    UserInfoCompanyNameFragment userInfoCompanyNameFragment = new UserInfoCompanyNameFragment();
                    FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), userInfoCompanyNameFragment.getClass(), MyAllFragment.id, null);
                } else {
                    Intent intent = new Intent(mContext, NextActivity.class);
                    intent.putExtra("tag", "UserInfoCompanyNameFragment");
                    startActivity(intent);
                }
                break;
            //退出登录
            case R.id.btn_finish:
                popupLogout();
                break;
            //注销
            case R.id.ll_zhuxiao:
                // Confirming this dialog runs the same local logout as the logout sheet;
                // cancelling only dismisses it.
                ZhuxiaoDialog dialog = new ZhuxiaoDialog(mContext);
                dialog.setYesOnclickListener(() -> {
                    dialog.dismiss();
                    applicationLoginOut();
                });
                dialog.setNoOnclickListener(() -> {
                    dialog.dismiss();
                });
                dialog.show();
                break;
        }
    }

    private void popupLogout() {
        // Position 0 is the single logout item, so only that choice reaches applicationLoginOut.
        new AlertView.Builder().setContext(mContext).setStyle(AlertView.Style.ActionSheet).setMessage(null).setCancelText(getString(R.string.cancel_)).setDestructive(getString(R.string.logout_)).setOnItemClickListener(new AlertView.OnItemClickListener() {
            @Override
            public void onItemClick(Object obj, int position) {
                if (position == 0) {
                    applicationLoginOut();
                }
            }
        }).build().show();
    }

    private void applicationLoginOut() {
        // The server logout is sent with the token before clearToken removes it; reversing these
        // two calls would send the request without it.
        loginCallBackRegisterPresenter.logout(SpUtils.getToken(mContext));
        SpUtils.clearToken(mContext);
        SpUtils.saveUserInfo(mContext, "nickname", "");
        SpUtils.saveUserInfo(mContext, "mobile", "");
        SpUtils.saveLocalContact(mContext, "");
        // Runs asynchronously; a failure only logs, while success also sets ThirdPushTokenMgr's
        // mIsTokenSet to false.
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String msg) {
                Log.i("IM_LOGOUT", "logout failed. code: " + code + " errmsg: " + msg);
            }

            @Override
            public void onSuccess() {
                Log.i("IM_LOGOUT", "logout success ");
                ThirdPushTokenMgr.getInstance().mIsTokenSet = false;
            }
        });
        // Navigation does not wait for the IM logout callback; the guide screen is started and
        // then every activity tracked by AppManager is finished.
        Intent intent = new Intent(mContext, GuideActivity.class);
        startActivity(intent);
        AppManager.getAppManager().finishAllActivity();
    }

    private void popupSendJoin() {

        // Position 0 is the photograph item and 1 the album item, in the order passed to
        // setDestructive.
        new AlertView.Builder().setContext(mContext).setStyle(AlertView.Style.ActionSheet).setMessage(null).setCancelText(getString(R.string.cancel_)).setDestructive(getString(R.string.photograph), getString(R.string.choose_from_album)).setOnItemClickListener(new AlertView.OnItemClickListener() {
            @Override
            public void onItemClick(Object obj, int position) {
                switch (position) {
                    case 0:
                        // Same chain as permissionReturnBack: at most one permission is requested
                        // per pass, and each full grant continues the chain until takePhoto runs.
                        if (Build.VERSION.SDK_INT >= 23) {
                            if (ContextCompat.checkSelfPermission(mContext,
                                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                //没有得到权限，向系统申请权限
                                requestPermissions(
                                        new String[]{Manifest.permission.CAMERA},
                                        11);
                            } else if (ContextCompat.checkSelfPermission(getActivity(),
                                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager
                                    .PERMISSION_GRANTED) {
                                //没有得到权限，向系统申请权限
                                requestPermissions(
                                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                        11);
                            } else if (ContextCompat.checkSelfPermission(getActivity(),
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager
                                    .PERMISSION_GRANTED) {
                                //没有得到权限，向系统申请权限
                                requestPermissions(
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        11);
                            } else {
                                takePhoto();
                            }
                        } else {
                            try {
                                takePhoto();
                            } catch (Exception e) {
                                ToastUtils.showShort(mContext, getString(R.string.open_camera_error));
                            }
                        }
                        // Setting this after the request still works, because the permission
                        // result is delivered later, after this handler returns.
                        switchStatus = 0;
                        break;
                    case 1:
                        // Set before choosePhoto so that a permission result resumes the gallery
                        // flow instead of the camera.
                        switchStatus = 1;
                        choosePhoto();
                        break;
                    default:
                        break;
                }

            }
        }).build().setCancelable(true).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.v("PermissionsResult", "1");
        // The permissions are asked through the fragment, so their result comes back here. The
        // request code is not checked. If any permission was refused or the request was
        // interrupted, the flow stops; otherwise it starts again from permissionReturnBack.
        if (grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        permissionReturnBack();
    }

    /**
     * Nothing to do on logout success, since applicationLoginOut has already left this screen
     * without waiting for the reply.
     */
    @Override
    public void onLoginCallBackRegisterSuccess(String message) {

    }

    /**
     * Each field is overwritten only when the stored value is non-empty; an empty value keeps
     * whatever the view already shows.
     */
    private void refreshView() {
        UserInfoBean userInfo = SpUtils.getUserInfo(mContext);
        if (!TextUtils.isEmpty(userInfo.getAvatar())) {
            // The stored avatar value is turned into a URL by PictrueUtils.getImageUrl;
            // icon_header shows while Glide loads.
            Glide.with(mContext).load(PictrueUtils.getImageUrl(userInfo.getAvatar())).apply(RequestOptions.placeholderOf(R.mipmap.icon_header)).into(ivHeader);
        }
        if (!TextUtils.isEmpty(userInfo.getNickname())) {
            tvName.setText(userInfo.getNickname());
        }
        if (!TextUtils.isEmpty(userInfo.getSelf_conf())) {
            tvConfId.setText(userInfo.getSelf_conf());
        }
        if (!TextUtils.isEmpty(userInfo.getCompany_list().getCompany_name())) {
            tvCompanyName.setText(userInfo.getCompany_list().getCompany_name());
        }
    }

    @Override
    public void onUploadImageSuccess(AvatarBean mpAvatarBean) {
        // Saving the returned URL first lets refreshView load the new avatar from the stored user
        // info.
        SpUtils.saveUserInfo(mContext, "avatar", mpAvatarBean.getData().getUrl());
        refreshView();
    }

    @Override
    public void onError(String message) {
        // Errors from either presenter are shown here.
        ToastUtils.showErrorStatus(mContext, message);
    }
}
