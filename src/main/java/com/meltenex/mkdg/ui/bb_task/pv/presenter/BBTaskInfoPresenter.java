/*
 * Drives a task detail screen: it loads one task, deletes the task, deletes or evaluates replies,
 * deletes comments and fetches video details, each through its own request chain composed with the
 * result transformer and then the scheduler transformer. Every observer checks mView before
 * calling the view, and every token-invalid case goes to loginInvalid. getInfo reports failures
 * through getInfoFail while every other method uses showErrMsgFail, and the reply-delete, both
 * evaluate methods and comment-delete all report success through the single operateSuccess
 * callback.
 */
package com.meltenex.mkdg.ui.bb_task.pv.presenter;

import com.alibaba.fastjson.JSONObject;
import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.bb_task.BBTaskInfoBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.bb_task.pv.view.BBTaskInfoView;

public class BBTaskInfoPresenter extends BasePresenter<BBTaskInfoView> {

    /**
     * Loads the task by id through getBBTaskInfo, the same request BBTaskPresenter.getTaskInfo
     * uses; the response carries a BBTaskInfoBean rather than a raw JSON object.
     */
    public void getInfo(String taskId) {
        NetWorkManager.getRequest().getBBTaskInfo( taskId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<BBTaskInfoBean>>(){

                    @Override
                    public void onNext(Response<BBTaskInfoBean> response) {
                        if (null != mView) {
                            mView.getInfoSuccess(response);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String code, String message) {
                        if (null != mView) {
                            // Token problems are passed on with code and message unchanged; the
                            // presenter takes no action of its own, leaving any re-login handling
                            // to the view.
                            mView.loginInvalid(code,message);
                        }
                    }

                    @Override
                    public void onFailApiException( ApiException e) {
                        if (null != mView) {
                            // Only load failures use getInfoFail; the later operations send their
                            // errors to showErrMsgFail, so the view can treat a failed load
                            // differently from a failed action.
                            mView.getInfoFail(e);
                        }
                    }
                });
    }

    /**
     * Deletes the whole task by id and reports through delSuccess, the only delete here with its
     * own success callback.
     */
    public void delData(String taskId) {
        NetWorkManager.getRequest().delBBTask( taskId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<Object>>(){

                    @Override
                    public void onNext(Response<Object> response) {
                        if (null != mView) {
                            mView.delSuccess(response);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String code, String message) {
                        if (null != mView) {
                            mView.loginInvalid(code,message);
                        }
                    }

                    @Override
                    public void onFailApiException( ApiException e) {
                        if (null != mView) {
                            mView.showErrMsgFail(e);
                        }
                    }
                });
    }

    /**
     * Deletes one reply by its id; success goes to operateSuccess, which is shared with the
     * evaluate and comment-delete calls, so that callback carries no sign of which action
     * finished.
     */
    public void delReplay(String replyId) {
        NetWorkManager.getRequest().delBBTaskReply(replyId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<Object>>(){

                    @Override
                    public void onNext(Response<Object> response) {
                        if (null != mView) {
                            // The Response<Object> is passed whole; its body is not read here.
                            mView.operateSuccess(response);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String code, String message) {
                        if (null != mView) {
                            mView.loginInvalid(code,message);
                        }
                    }

                    @Override
                    public void onFailApiException( ApiException e) {
                        if (null != mView) {
                            mView.showErrMsgFail(e);
                        }
                    }
                });
    }

    /**
     * Sends only taskId, replyId and comment. evaluateBBTaskReply below also sends commentId,
     * and both reach a request of the same name that differs only in argument count.
     */
    public void evaluateReply(String taskId, String replyId, String comment) {
        NetWorkManager.getRequest().evaluateBBTaskReply( taskId, replyId, comment)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<Object>>(){

                    @Override
                    public void onNext(Response<Object> response) {
                        if (null != mView) {
                            mView.operateSuccess(response);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String code, String message) {
                        if (null != mView) {
                            mView.loginInvalid(code,message);
                        }
                    }

                    @Override
                    public void onFailApiException( ApiException e) {
                        if (null != mView) {
                            mView.showErrMsgFail(e);
                        }
                    }
                });
    }

    /**
     * Variant of evaluateReply that also sends commentId last. The order taskId, replyId, comment,
     * commentId is passed straight through.
     */
    public void evaluateBBTaskReply(String taskId, String replyId, String comment, String commentId) {
        // A null or empty commentId is still passed as the fourth argument; this method never
        // falls back to the three-argument request.
        NetWorkManager.getRequest().evaluateBBTaskReply(taskId, replyId, comment, commentId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<Object>>(){

                    @Override
                    public void onNext(Response<Object> response) {
                        if (null != mView) {
                            mView.operateSuccess(response);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String code, String message) {
                        if (null != mView) {
                            mView.loginInvalid(code,message);
                        }
                    }

                    @Override
                    public void onFailApiException( ApiException e) {
                        if (null != mView) {
                            mView.showErrMsgFail(e);
                        }
                    }
                });
    }
    /**
     * Fetches details for one video with the fixed second argument "1"; every call sends that same
     * value whatever the video.
     */
    public void video_info(String videoid) {
        NetWorkManager.getRequest().video_info(videoid,"1")
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<JSONObject>>(){

                    @Override
                    public void onNext(Response<JSONObject> response) {
                        if (null != mView) {
                            // The videoid captured from the method argument is handed back with
                            // the data, so when several video requests are in flight the view can
                            // match each result to its video; only response.getData() is passed,
                            // not the whole Response.
                            mView.getvideoInfoSuccess(videoid,response.getData());
                        }
                    }

                    @Override
                    public void onTokenInvalid(String code, String message) {
                        if (null != mView) {
                            mView.loginInvalid(code,message);
                        }
                    }

                    @Override
                    public void onFailApiException( ApiException e) {
                        if (null != mView) {
                            mView.showErrMsgFail(e);
                        }
                    }
                });
    }

    /**
     * Deletes one comment by id; its success and failure go to the same operateSuccess and
     * showErrMsgFail callbacks as the reply operations.
     */
    public void delComment(String commentId) {
        NetWorkManager.getRequest().delBBTaskComment( commentId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<Object>>(){

                    @Override
                    public void onNext(Response<Object> response) {
                        if (null != mView) {
                            mView.operateSuccess(response);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String code, String message) {
                        if (null != mView) {
                            mView.loginInvalid(code,message);
                        }
                    }

                    @Override
                    public void onFailApiException( ApiException e) {
                        if (null != mView) {
                            mView.showErrMsgFail(e);
                        }
                    }
                });
    }

}
