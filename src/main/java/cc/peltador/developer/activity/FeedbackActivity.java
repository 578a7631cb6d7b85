/*
 * Collects a feedback text and a contact field, checks that the text is not empty, and posts both
 * to the feedback endpoint through Retrofit with the current developer's id. A response code of 1
 * shows the server message and closes the screen; any other code only shows the message. The three
 * overridden hooks supply the layout, set the title and hide the right-hand button, and pre-fill
 * the contact with the user's telephone when logged in.
 */
package cc.peltador.developer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.peltador.developer.BaseActivity;
import cc.peltador.developer.R;
import cc.peltador.developer.api.UserApi;
import cc.peltador.developer.api.RetrofitClient;
import cc.peltador.developer.utils.StringUtils;
import cc.peltador.developer.entity.Developer;
import cc.peltador.developer.entity.Entity;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.contact)
    EditText contact;
    @BindView(R.id.btn_feedback)
    Button btn_feedback;


    @BindView(R.id.btn_right)
    Button btn_right;

    @BindView(R.id.title)
    TextView title;

    /**
     * Runs on a feedback button tap. Only the content is validated, so an empty contact field is
     * sent as an empty string.
     */
    @OnClick(R.id.btn_feedback)
    void commitListener(){
        if(StringUtils.isEmpty(et_content.getText().toString())){
            showShortToast("反馈内容不能为空");
            return;
        }
        // The developer returned here is dereferenced for its id below, so a developer must be
        // available whenever feedback is submitted.
        Developer developer=getAppContext().getDeveloper();
        Map<String,String> map=new HashMap<>();
        // the service manager has to be set up before the Retrofit instance is used
        RetrofitClient.getInstance();
        UserApi feedbackService= RetrofitClient.getRetrofit().create(UserApi.class);
        // The numeric id is turned into a string by concatenating it with an empty string, because
        // the request map holds only strings.
        map.put("userId",developer.getId()+"");
        // regId is whatever the app config holds under this key, sent unchanged.
        map.put("regId",getAppContext().getConfig("jpush_registration_id"));
        map.put("content",et_content.getText().toString());
        map.put("contact",contact.getText().toString());
        // userfrom is the fixed value "1" on every submission.
        map.put("userfrom","1");
        // Retrofit runs the call asynchronously and, on Android, delivers the callbacks on the
        // main thread, so the toast and finish calls below run on the UI thread.
        feedbackService.submitFeedback(map).enqueue(new Callback<Entity>() {
            @Override
            public void onResponse(Call<Entity> call, Response<Entity> response) {
                Entity entity=response.body();
                // A missing body is dropped with no message to the user.
                if(entity==null)
                    return;
                // Both branches show the server message, but only code 1 finishes the activity;
                // otherwise the form stays filled for another try.
                if(entity.code==1){
                    showShortToast(entity.msg);
                    finish();
                }else{
                    showShortToast(entity.msg);
                }
            }

            @Override
            public void onFailure(Call<Entity> call, Throwable t) {
                // Network or conversion failures go only to the crash reporter; the user sees no
                // message.
                CrashReport.postCatchedException(t);
            }
        });
    }

    /**
     * Bound by a literal numeric id rather than an R constant; a tap just finishes the activity.
     */
    @OnClick(2131230776)
    void close(){
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {
        title.setText("意见反馈");
        btn_right.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // The telephone is filled in only for a logged-in user and stays editable.
        if(getAppContext().isLogin())
            contact.setText(getAppContext().getDeveloper().getUser_telephone());
    }
}
