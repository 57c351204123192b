/*
 * Base pet screen that builds a fixed local list of airline entries and shows them in a grid.
 * loadAirports sets the title, then creates one PetAirportEntity per index from four parallel
 * arrays (name, phone, logo drawable and asset page code) and puts them into a new
 * PetAirportAdapter. openDetail launches the detail page with the tapped entity. title and
 * airportGrid must be assigned before loadAirports runs.
 */
package com.taldera.zhiyuan.client.ui.module.airport.pet;

import android.widget.GridView;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.city.parcel.PetAirportEntity;
import com.taldera.zhiyuan.client.ui.base.StatusActivity;

import java.util.ArrayList;
import java.util.List;

public class PetBaseActivity extends StatusActivity {
    GridView airportGrid;

    String title;

    /**
     * All four arrays are read by the same index, so they must keep equal length and matching
     * order; a shorter companion array makes loadAirports throw ArrayIndexOutOfBoundsException.
     */
    private String[] airportNames = {"上海航空","东方航空","东海航空","中国南方航空公司","中国国际航空公司","九元航空","四川航空","大新华","大连航空","天津航空","奥凯航空","山东航空","成都航空","昆明航空","河北航空","海南航空集团","瑞丽航空","祥鹏航空","福州航空","西藏航空","西部航空","重庆航空","长龙航空","青岛航空","首都航空"};
    private String[] airportPhones = {"95530","95530","4000-888-666","4006695539","95583","400-105-1999","028-65392838","95339","95583","95530","4000-668-866","95369-9","028-66668888","4008876737","0311-96699","95339","400-005-9999","95071950","95071666","4008-0891-88","950716","4006695539","0571-89999999","0532-96630","95071999"};
    private int[] airportLogos = {R.drawable.shanghailagos, R.drawable.dongfanglagos, R.drawable.donghailagos, R.drawable.nanfanglagos, R.drawable.guojilagos, R.drawable.jiuyuanlagos, R.drawable.sichuanlagos, R.drawable.daxinhualagos, R.drawable.dalianlagos, R.drawable.tianjinlagos, R.drawable.aokailagos, R.drawable.shandonglagos, R.drawable.chengdulagos, R.drawable.kunminglagos, R.drawable.hebeilagos, R.drawable.hainanlagos, R.drawable.ruililagos, R.drawable.xiangpenglagos, R.drawable.fuzhoulagos, R.drawable.xizanglagos, R.drawable.xibulagos, R.drawable.chonginglagos, R.drawable.changlonglagos, R.drawable.qingdaolagos, R.drawable.shouludalagos};
    private String[] airportCodes = {"shang_hai", "dong_fang", "dong_hai", "nan_fang", "guo_ji", "jiu_yuan", "si_chuan", "da_xin_hua", "da_lian", "tian_jin", "ao_kai", "shan_dong", "cheng_du", "kun_ming", "he_bei", "hai_nan", "rui_li", "xiang_peng", "fu_zhou", "xi_zang", "xi_bu", "chong_qing", "chang_long", "qing_dao", "shou_du"};

    /**
     * Starts the detail screen with the chosen entity passed in the intent.
     */
    void openDetail(PetAirportEntity pet) {
        PetDetailActivity_.createBuilder(this)
                .withPetEntity(pet)
                .start();
    }

    void loadAirports() {
        setTitleText(title);

        PetAirportAdapter adapter = new PetAirportAdapter(this);

        List<PetAirportEntity> airportEntities = new ArrayList<>();
        // The bound comes from the names array alone; the other three arrays are indexed with the
        // same i.
        for (int i=0; i<airportNames.length; i++) {
            // 加载本地数据，来源文件：assets/pet/xxx.html
            airportEntities.add(new PetAirportEntity(airportNames[i], airportPhones[i], airportLogos[i],
                    "file:///android_asset/pet/"+airportCodes[i]+".html"));
        }

        adapter.addAll(airportEntities);
        // A new adapter is created on each call, so repeated calls replace the grid contents
        // rather than adding to them.
        airportGrid.setAdapter(adapter);
    }


    void closeActivity() {
        finish();
    }
}
