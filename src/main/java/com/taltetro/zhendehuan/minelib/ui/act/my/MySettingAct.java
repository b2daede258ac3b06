/*
 * Runs the profile settings screen. It shows the user's stored photo, nickname, phone, ID card and
 * sex from SPUserInfo, and opens the other edit screens. It also logs the user out. A sex choice
 * goes through editSex to the action creator, and the store's answer comes back in updateView with
 * code 1. A new photo takes a longer path: showPhotoDialog starts an ImageUtil picker, and
 * onActivityResult gets its file. The runnable then saves a rescaled copy on a worker thread, and
 * the handler h encodes and uploads it. That answer comes back in updateView with code 2. The
 * fields headimg, gender and dialog carry state between these steps.
 */
package com.taltetro.zhendehuan.minelib.ui.act.my;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bs.baselib.base.BaseActivity;
import com.bs.baselib.base.SPUserInfo;
import com.bs.baselib.flux.stores.Store;
import com.bs.baselib.utils.BitmapUtil;
import com.bs.baselib.utils.CircularImage;
import com.bs.baselib.utils.DialogUtil;
import com.bs.baselib.utils.ImageUtil;
import com.bs.baselib.utils.ProjectConfig;
import com.bs.baselib.utils.SelectImageListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taltetro.zhendehuan.minelib.R;
import com.taltetro.zhendehuan.minelib.R2;
import com.taltetro.zhendehuan.minelib.ui.act.user.LoginAct;
import com.taltetro.zhendehuan.minelib.ui.actions.MySettingAction;
import com.taltetro.zhendehuan.minelib.ui.stores.MySettingStore;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import io.rong.imkit.RongIM;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/**
 * 修改个人信息
 */

public class MySettingAct extends BaseActivity<MySettingStore, MySettingAction> {
    /**
     * Each view field is assigned when MySettingAct_ViewBinding is built and set back to null by
     * its unbind, so it may only be used between those two calls.
     */
    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.title_right_toolbar)
    TextView titleRightToolbar;
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.cover_user_photo)
    CircularImage coverUserPhoto;
    @BindView(R2.id.ll_photo)
    LinearLayout llPhoto;
    @BindView(R2.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R2.id.ll_nickname)
    LinearLayout llNickname;
    @BindView(R2.id.tv_phone)
    TextView tvPhone;
    @BindView(R2.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R2.id.tv_idcard)
    TextView tvIdcard;
    @BindView(R2.id.ll_idcard)
    LinearLayout llIdcard;
    @BindView(R2.id.tv_yyzz)
    TextView tvYyzz;
    @BindView(R2.id.ll_yyzz)
    LinearLayout llYyzz;
    @BindView(R2.id.tv_address)
    TextView tvAddress;
    @BindView(R2.id.ll_address)
    LinearLayout llAddress;
    @BindView(R2.id.tv_currency)
    TextView tvCurrency;
    @BindView(R2.id.ll_currency)
    LinearLayout llCurrency;
    @BindView(R2.id.tv_pwd)
    TextView tvPwd;
    @BindView(R2.id.ll_pwd)
    LinearLayout llPwd;
    @BindView(R2.id.tv_exit)
    TextView tvExit;
    @BindView(R2.id.txt_sex)
    TextView txtSex;
    @BindView(R2.id.lv_sex)
    LinearLayout lvSex;

    /**
     * These request codes go with the camera and storage permission requests in showPhotoDialog.
     */
    private final static int TAKE_PHOTO_REQUEST_CODE = 1;
    private static final int WRITE_STORAGE_REQUEST_CODE = 7;

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return true;
    }

    /**
     * Runs once the layout is bound. The back icon finishes the screen, and the labels are filled
     * from SPUserInfo. It also creates h, which the upload runnable calls later, so a photo upload
     * depends on initView having run first.
     */
    @Override
    public void initView() {
        title.setText("设置");
        toolbar.setNavigationIcon(R.mipmap.ic_backs);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvPhone.setText(SPUserInfo.getPhone(mContext));
        Glide.with(mContext).load(SPUserInfo.getPhoto(mContext)).error(R.mipmap.mine_ic_nologin).placeholder(R.mipmap.mine_ic_nologin).into(coverUserPhoto);
        tvNickName.setText(SPUserInfo.getUname(mContext));
        tvIdcard.setText(SPUserInfo.getIdCard(mContext));

        // The stored code maps to a label: "0" shows 请选择 and "1" shows 男. Any other value, such as
        // "2" or an empty one, shows 女.
        if("0".equals(SPUserInfo.getSex(mContext))){
            txtSex.setText("请选择");
        }else if("1".equals(SPUserInfo.getSex(mContext))){
            txtSex.setText("男");
        }else{
            txtSex.setText("女");
        }

        // Message 1 turns headimg into the upload. For example, a 1000x800 file decodes at half
        // size to 500x400, and is then compressed to JPEG at quality 30. It is Base64-encoded into
        // a data URI and posted with the user token. The runnable calls handleMessage directly, so
        // this work runs on the runnable's worker thread.
        h = new Handler() {
            @SuppressWarnings("deprecation")
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // A sample size of 2 reads every second pixel in each direction, which gives a
                    // quarter of the pixels to hold in memory.
                    options.inSampleSize = 2;
                    Bitmap bitmap;
                    bitmap = BitmapFactory.decodeFile(headimg, options);
                    // No readable picture (none picked or its copy not saved): nothing to upload.
                    if (bitmap == null) {
                        return;
                    }
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos);// (0-100)压缩文件
                    try {
                        // Closing a ByteArrayOutputStream has no effect, so toByteArray below
                        // still returns the compressed bytes.
                        baos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    byte[] buffer = baos.toByteArray();
                    // 发送到服务器
                    System.out.println("图片的大小："+buffer.length);
                    // With Base64.DEFAULT, Android's encoder breaks the output into lines. mPhotos
                    // becomes "data:image/jpeg;base64," followed by that text, and it is sent as
                    // the photo parameter.
                    String photo = Base64.encodeToString(buffer, 0, buffer.length, Base64.DEFAULT);
                    mPhotos = "data:image/jpeg;base64," + photo;
                    HashMap<String, String> params = new HashMap<>();
                    params.put("token", SPUserInfo.getToken(mContext));
                    params.put("photo", mPhotos);
                    // The request needs mContext to be an RxAppCompatActivity. Its result comes
                    // back to updateView with event code 1 handled separately from code 2, the
                    // photo case.
                    actionsCreator().uploadPhoto((RxAppCompatActivity) mContext, params);
                }

            }
        };

    }

    @OnClick(R2.id.cover_user_photo)
    void getPhoto() {
        showPhotoDialog();
    }

    @OnClick(R2.id.ll_currency)
    void goCurr() {
        startActivity(new Intent(mContext, MyCurrencyAct.class));
    }

    /**
     * Shows the sex picker. A tap stores the code in gender ("1" for man, "2" for woman) and then
     * sends it. The saved preference and the label change only after updateView gets a successful
     * answer.
     */
    @OnClick(R2.id.lv_sex)
    void click(){
        View views = LayoutInflater.from(mContext).inflate(R.layout.mine_dialog_selector_sex,null);
        final AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setView(views).show();

        views.findViewById(R.id.man).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gender = "1";
                sex = "男";
                editSex(gender);
                dialog.cancel();
            }
        });
        views.findViewById(R.id.woman).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gender = "2";
                sex = "女";
                editSex(gender);
                dialog.cancel();
            }
        });
    }

    /**
     * Logout only happens after the user confirms. It clears the stored user data, disconnects the
     * messaging connection if one exists, and removes the push alias under sequence 1003. It then
     * opens LoginAct and finishes this screen. The negative button only closes the dialog.
     */
    @OnClick(R2.id.tv_exit)
    void exitClick() {
        new AlertDialog.Builder(mContext)
                .setMessage("确定注销当前帐号吗？")
                .setPositiveButton("确定退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SPUserInfo.clear(mContext);
                        if (RongIM.getInstance() != null){
                            RongIM.getInstance().disconnect();
                        }
                        JPushInterface.deleteAlias(MySettingAct.this,1003);//删除极光别名
                        startActivity(new Intent(mContext, LoginAct.class));
                        finish();
                    }
                }).setNegativeButton("我按错了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    @OnClick(R2.id.ll_address)
    void clickSAddress(){
        startActivity(new Intent(mContext, MyManagerAddressAct.class));
    }

    @OnClick(R2.id.ll_idcard)
    void clickIdCard(){
        startActivity(new Intent(mContext, MyIdCardAct.class));
    }

    @OnClick(R2.id.ll_phone)
    void clickPhone(){
        startActivity(new Intent(mContext, MyGbPhoneAct.class));
    }

    @OnClick(R2.id.ll_nickname)
    void cliceName(){
        startActivity(new Intent(mContext, MyEditNickNameAct.class));
    }

    @OnClick(R2.id.ll_pwd)
    void clickPwd(){
        startActivity(new Intent(mContext, MyEditPwdAct.class));
    }

    /**
     * The store answers with codes: 1 is the result of the sex edit and 2 is the photo upload. An
     * error shows the server's message and changes nothing. A sex success saves the gender field
     * that the picker set, so gender must still hold the sent value when the answer arrives.
     */
    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        super.updateView(event);
        if(event.code == 1){
            if(event.error){
                showToast(event.message);
            }else{
                showToast("修改成功！");
                SPUserInfo.setSex(this,gender);
                if("0".equals(gender)){
                    txtSex.setText("请选择");
                }else if("1".equals(gender)){
                    txtSex.setText("男");
                }else{
                    txtSex.setText("女");
                }
            }
        }
        if(event.code ==2){
            if(event.error){
                showToast(event.message);
            }else{
                showToast("修改成功！");
                // The new photo is shown from the local headimg file, not from a server address; the file
                // keeps its name, so Glide must not answer from its caches.
                Glide.with(mContext).load(headimg).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(coverUserPhoto);
            }
        }
    }

    /**
     * Only a result of RESULT_OK goes on to ImageUtil, which calls selectPic once the picked or
     * cropped picture is ready. The file work is then moved off the main thread onto a new Thread.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            ImageUtil.onActivityResult(this, requestCode, resultCode, data, new SelectImageListener() {
                @Override
                public void selectPic() {
                    // dialog is assigned only in showPhotoDialog; a screen the system recreated while
                    // the picker was open has none.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    headimg = ImageUtil.getFileName();
                    new Thread(runnable).start();
                }
            });
        }
    }

    // 上传用户头像
    Runnable runnable = new Runnable() {

        // If headimg is set, this loads it through BitmapUtil.getimage and saves the bitmap as
        // headimg.png under ProjectConfig.DIR_IMG. headimg then points at that copy, or at "" if
        // loading failed. Message 1 is handled in either case; an empty path makes the decode in
        // the handler return null, so nothing is sent.
        @Override
        public void run() {
            if (!TextUtils.isEmpty(headimg)) {
                Bitmap bit = BitmapUtil.getimage(headimg);
                headimg = bit == null ? "" : BitmapUtil.save(ProjectConfig.DIR_IMG + "headimg.png", bit);
            }

            Message m = new Message();
            m.what = 1;
            h.handleMessage(m);
        }
    };
    /**
     * h is set in initView; the runnable dereferences it, so it must not run before initView.
     */
    Handler h;
    /**
     * headimg holds the file path of the current avatar choice. It is written on the main thread
     * in selectPic, replaced on the worker thread, and read again in updateView code 2.
     */
    String headimg = "";

    /**
     * Shows a bottom dialog with camera, album and cancel options. Each picker first creates
     * ProjectConfig.DIR_IMG when external storage is mounted. If the needed permission is missing,
     * it only requests it and returns without opening the picker; the user has to tap again.
     * Otherwise ImageUtil opens a crop flow, and the result returns to onActivityResult.
     */
    private void showPhotoDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.mine_dialog_select_head, null);
        TextView take_photo = (TextView) view.findViewById(R.id.take_photo);
        TextView select_album = (TextView) view.findViewById(R.id.select_album);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        take_photo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
                if (sdCardExist) {
                    File file = new File(ProjectConfig.DIR_IMG);
                    if (!file.exists()) {
                        file.mkdirs();
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (ContextCompat.checkSelfPermission(MySettingAct.this,
                        Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(MySettingAct.this,
                            new String[]{Manifest.permission.CAMERA},
                            TAKE_PHOTO_REQUEST_CODE);
                } else {
                    // ImageUtil receives "temp.jpg" as the name for the camera output.
                    ImageUtil.takePhotoCrop(MySettingAct.this, "temp.jpg");// 照相获取头像
                }
            }
        });
        select_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
                if (sdCardExist) {
                    File file = new File(ProjectConfig.DIR_IMG);
                    if (!file.exists()) {
                        file.mkdirs();
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (ContextCompat.checkSelfPermission(MySettingAct.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) //申请sd卡写入权限
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(MySettingAct.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            WRITE_STORAGE_REQUEST_CODE);
                }else{
                    ImageUtil.selectFromAlbumCrop(MySettingAct.this);// 从相册获取图片回来
                }

            }
        });
        // The dialog is stored in the field before the cancel listener is set. The listener reads
        // the field when clicked, and selectPic uses the same field to close it.
        dialog = DialogUtil.getDialog(this, view, Gravity.BOTTOM, false);
        tv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * dialog holds the dialog most recently built by showPhotoDialog and is null until the first
     * one is shown.
     */
    private Dialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_my_user_setting;
    }

    @Override
    protected boolean flux() {
        return true;
    }

    /**
     * Coming back from the edit screens lands here, so setView re-reads the stored values to show
     * their changes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setView();
    }

    /**
     * gender keeps the code that was sent until the store answers. mPhotos keeps the last data URI
     * that was built.
     */
    String sex = "";
    String mPhotos = "";
    String gender = "";

    /**
     * The parameter sex hides the field of the same name, so the code sent is the argument ("1" or
     * "2"). The wait dialog is shown before the request goes out.
     */
    private void editSex(String sex) {
        showWaitDialog("请稍后...");
        HashMap<String, String> params = new HashMap<>();
        params.put("token", SPUserInfo.getToken(mContext));
        params.put("sex",sex);
        actionsCreator().editSex(MySettingAct.this, params);
    }

    //更新个人信息
    public void setView() {
        Glide.with(mContext).load(SPUserInfo.getPhoto(mContext)).error(R.mipmap.mine_ic_nologin).placeholder(R.mipmap.mine_ic_nologin).into(coverUserPhoto);//头像
        tvNickName.setText(SPUserInfo.getUname(this));//昵称
        tvPhone.setText(SPUserInfo.getPhone(mContext));//手机号
        tvIdcard.setText(SPUserInfo.getIdCard(mContext));
    }
}
