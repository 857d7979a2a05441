// Stand-in for the maker's network library server interfaces: sign-in, payment and searches run on the device.
package com.superpanorama.net.net;

import android.text.TextUtils;

import com.superpanorama.net.net.common.dto.SearchScenicSpotDto;
import com.superpanorama.net.net.common.dto.SendSmsCodeDto;
import com.superpanorama.net.net.common.vo.PlaceVO;
import com.superpanorama.net.net.common.vo.ScenicSpotVO;
import com.superpanorama.net.net.common.vo.UserVO;
import com.superpanorama.net.net.constants.FeatureEnum;
import com.superpanorama.net.net.event.AutoLoginEvent;
import com.superpanorama.net.net.event.CancelAccountEvent;
import com.superpanorama.net.net.event.PayResultEvent;
import com.superpanorama.net.net.event.RegisterLoginEvent;
import com.superpanorama.net.net.event.SendSMSEvent;
import com.superpanorama.net.net.event.UserInfoChangedEvent;
import com.superpanorama.net.net.util.SharePreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Scanner;

/**
 * 服务端接口的本地替身，结果在后台线程以 EventBus 事件发出。
 * <ul>
 * <li>账号保存在本机：SharedPreferences 键 "account_" + 用户名，值为密码。</li>
 * <li>短信不真正发送：getVerificationCode 生成 4 位验证码，存于键 "sms_code_" + 手机号，
 * 测试用 {@code SharePreferenceUtils.get("sms_code_" + phone, null)} 读取；注册成功后作废。</li>
 * <li>支付始终未完成，不开通会员。</li>
 * <li>景点搜索与全球地点搜索在 scenic_spots.json、places.json 上进行。</li>
 * </ul>
 */
public class InterfaceManager {
    private static final String KEY_ACCOUNT = "account_";
    private static final String KEY_SMS_CODE = "sms_code_";
    private static final int SCENIC_PAGE_SIZE = 20;
    private static final Random RANDOM = new Random();
    private static List<ScenicSpotVO> scenicSpots;
    private static List<PlaceVO> places;

    private static void post(Object... events) {
        AppExecutors.runNetworkIO(() -> {
            for (Object event : events) {
                EventBus.getDefault().post(event);
            }
        });
    }

    private static String password(String userName) {
        return (String) SharePreferenceUtils.get(KEY_ACCOUNT + userName, null);
    }

    /** 注册并登录；checkCode 时验证码须是发给该手机号的那个 */
    private static void register(String userName, String password, boolean checkCode, String smsCode) {
        if (password(userName) != null) {
            post(new RegisterLoginEvent(false, "用户名已被注册"));
            return;
        }
        if (checkCode) {
            if (smsCode == null || !smsCode.equals(SharePreferenceUtils.get(KEY_SMS_CODE + userName, null))) {
                post(new RegisterLoginEvent(false, "验证码错误"));
                return;
            }
            SharePreferenceUtils.put(KEY_SMS_CODE + userName, null);
        }
        SharePreferenceUtils.put(KEY_ACCOUNT + userName, password);
        SharePreferenceUtils.put(CacheUtils.KEY_LOGIN_USER, userName);
        post(new RegisterLoginEvent(true, "注册成功"), new UserInfoChangedEvent());
    }

    public static class LoginInterface {
        public static void Login(String userName, String password) {
            String saved = password(userName);
            if (saved == null) {
                post(new AutoLoginEvent(false, "用户不存在"));
            } else if (!TextUtils.equals(saved, password)) {
                post(new AutoLoginEvent(false, "密码错误"));
            } else {
                SharePreferenceUtils.put(CacheUtils.KEY_LOGIN_USER, userName);
                post(new AutoLoginEvent(true, "登录成功"), new UserInfoChangedEvent());
            }
        }

        /** 无验证码注册并登录 */
        public static void registerLogin2(String userName, String password) {
            register(userName, password, false, null);
        }

        /** 注销当前账号：密码正确时删除账号并退出登录 */
        public static void cancelAccount(String password) {
            UserVO user = CacheUtils.getLoginData();
            if (user == null) {
                post(new CancelAccountEvent(false, "请先登录"));
            } else if (!TextUtils.equals(password, password(user.getUserName()))) {
                post(new CancelAccountEvent(false, "密码错误"));
            } else {
                SharePreferenceUtils.put(KEY_ACCOUNT + user.getUserName(), null);
                SharePreferenceUtils.put(CacheUtils.KEY_LOGIN_USER, null);
                post(new UserInfoChangedEvent(), new CancelAccountEvent(true, "账号已注销"));
            }
        }
    }

    public static class RegisterInterface {
        public static void registerBySmsCode(String userName, String password, String smsCode) {
            register(userName, password, true, smsCode);
        }

        /** 生成并保存 4 位验证码（不发送短信） */
        public static void getVerificationCode(SendSmsCodeDto dto) {
            String code = String.format(Locale.ROOT, "%04d", RANDOM.nextInt(10000));
            SharePreferenceUtils.put(KEY_SMS_CODE + dto.getPhone(), code);
            post(new SendSMSEvent(true, "验证码已发送"));
        }
    }

    public static class PayInterface {
        private static final String UNPAID = "支付未完成，未开通会员";
        private static PayResultEvent lastResult = new PayResultEvent(false, UNPAID);

        /** 支付替身：始终未支付 */
        public static void pay(FeatureEnum feature) {
            lastResult = new PayResultEvent(false, UNPAID);
            post(lastResult);
        }

        public static PayResultEvent getLastResult() {
            return lastResult;
        }
    }

    public static class ScenicInterface {
        /** 按标签、境外、网友上传、关键字（名称或地址）、国家筛选，每页 20 条，pageIndex 从 0 开始 */
        public static DataResponse<PagedList<ScenicSpotVO>> searchScenicSpots(SearchScenicSpotDto dto) {
            String keyword = dto.getKeyword() == null ? "" : dto.getKeyword().trim();
            List<ScenicSpotVO> found = new ArrayList<>();
            for (ScenicSpotVO spot : scenicSpots()) {
                if ((TextUtils.isEmpty(dto.getTag()) || dto.getTag().equals(spot.getTag()))
                        && spot.isInternational() == dto.isInternational()
                        && spot.isUserUpload() == dto.isUserUpload()
                        && (spot.getName().contains(keyword) || spot.getAddress().contains(keyword))
                        && (dto.getCountryId() <= 0 || spot.getCountryId() == dto.getCountryId())) {
                    found.add(spot);
                }
            }
            DataResponse<PagedList<ScenicSpotVO>> response = new DataResponse<>();
            response.setData(new PagedList<>(page(found, dto.getPageIndex(), SCENIC_PAGE_SIZE)));
            return response;
        }
    }

    public static class SearchInterface {
        /** 全球地点搜索：关键字在名称或地址中，city 不为空时限该城市，pageIndex 从 0 开始 */
        public static DataResponse<List<PlaceVO>> searchPlaces(String keyword, String city, int pageIndex, int pageSize) {
            List<PlaceVO> found = new ArrayList<>();
            for (PlaceVO place : places()) {
                if ((place.getName().contains(keyword) || place.getAddress().contains(keyword))
                        && (TextUtils.isEmpty(city) || place.getCity().contains(city) || city.contains(place.getCity()))) {
                    found.add(place);
                }
            }
            DataResponse<List<PlaceVO>> response = new DataResponse<>();
            response.setData(page(found, pageIndex, pageSize));
            return response;
        }
    }

    private static <T> List<T> page(List<T> list, int pageIndex, int pageSize) {
        int from = Math.min(Math.max(pageIndex, 0) * pageSize, list.size());
        return new ArrayList<>(list.subList(from, Math.min(from + pageSize, list.size())));
    }

    private static synchronized List<ScenicSpotVO> scenicSpots() {
        if (scenicSpots == null) {
            JSONArray array = readArray("scenic_spots.json");
            scenicSpots = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                scenicSpots.add(new ScenicSpotVO(array.optJSONObject(i)));
            }
        }
        return scenicSpots;
    }

    private static synchronized List<PlaceVO> places() {
        if (places == null) {
            JSONArray array = readArray("places.json");
            places = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                places.add(new PlaceVO(array.optJSONObject(i)));
            }
        }
        return places;
    }

    private static JSONArray readArray(String file) {
        try (InputStream in = InterfaceManager.class.getResourceAsStream(file);
             Scanner scanner = new Scanner(in, "UTF-8")) {
            return new JSONArray(scanner.useDelimiter("\\A").next());
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(file, e);
        }
    }
}
