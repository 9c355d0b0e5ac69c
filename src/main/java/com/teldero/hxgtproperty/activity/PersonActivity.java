/*
 * Shows the stored user's name, phone and head image, and opens screens to change the image or the
 * password. The image URL read at start is kept, so leaving by either the back button or the
 * system back key returns RESULT_OK only when the head image changed. A successful head-image
 * result reloads the user from storage and redraws the image.
 */
package com.teldero.hxgtproperty.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.constants.Const;
import com.teldero.hxgtproperty.pojo.User;
import com.teldero.hxgtproperty.util.UserUtil;
import com.itheima.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * user owner center
 * 用户头像,名称,手机号
 * 修改密码
 */
public class PersonActivity extends BaseActivity {
    @BindView(R.id.person_head)
    RoundedImageView personHead;
    @BindView(R.id.person_name)
    TextView personName;
    @BindView(R.id.person_phone)
    TextView personPhone;

    private User user;
    /**
     * Icon URL at creation time. exit compares the current icon with it, and it is not updated
     * afterwards.
     */
    private String oldImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person);
        ButterKnife.bind(this);

        user = UserUtil.getUser(context);
        String name = user.getRealname();
        // An empty or null real name shows the hint string instead.
        if (TextUtils.isEmpty(name)){
            personName.setText(R.string.mine_name_hint);
        }else {
            personName.setText(user.getRealname());
        }

        personPhone.setText(user.getPhone());
        oldImage = user.getIcon();
        loadHeadImage(oldImage);
    }

    @Override
    protected void handleMsg(Message msg) {
    }

    @OnClick({R.id.back,R.id.person_head_container,R.id.person_update_pwd})
    public void click(View view) {
        switch (view.getId()){
            case R.id.back:
                exit(user);
                break;
            case R.id.person_head_container:
                //change head image
                Intent intent = new Intent(context,HeadActivity.class);
                // onActivityResult matches on Const.REQUEST_CODE to reload the user.
                startActivityForResult(intent,Const.REQUEST_CODE);
                break;
            case R.id.person_update_pwd:
                //change password
                Intent intentPwd = new Intent(context,UpdatePwdActivity.class);
                startActivity(intentPwd);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        exit(user);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled. The new icon is taken from the stored user rather
        // than from the returned intent, so the user field is replaced.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case Const.REQUEST_CODE:
                    user = UserUtil.getUser(context);
                    loadHeadImage(user.getIcon());
                    break;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void loadHeadImage(String path){
        // An empty or null path leaves the current image as it is.
        if (!TextUtils.isEmpty(path)){
            ImageLoader.getInstance().displayImage(path, personHead);
        }
    }

    private void exit(User user){
        String image = user.getIcon();
        // RESULT_OK is set only for a non-empty icon that differs from oldImage. Otherwise the
        // activity finishes with the result set earlier, which by default is cancelled.
        if (!TextUtils.isEmpty(image) && !image.equals(oldImage)){
            setResult(RESULT_OK);
        }

        finish();
    }
}
