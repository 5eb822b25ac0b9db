/*
 * Shows a second order list, filtered differently from OrdersUnpaid, and opens a detail screen for
 * a tapped order. onCreateView shows the progress dialog, wires the list and adapter, and sends
 * the request. Results are sorted and stored, and the handler then gets code 0, or code 1 after an
 * error, with the text held in message. The list is requested again after a pull refresh, after
 * the detail activity returns result code 1, and after the adapter reports a confirmation through
 * onConfirmed.
 */
package com.example.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.example.R;
import com.example.activity.GetDetailActivity;
import com.example.activity.HomeActivity;
import com.example.model.OrdersInfo;
import com.example.view.MyProgressDialog;
import com.example.view.XListView;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ConfirmListener;
import unnamed.OrderListCallback;
import unnamed.OrderListRequest;
import unnamed.OrdersAdapter2;
import unnamed.OtherToMeHandler;
import unnamed.HttpHelper;
import unnamed.Pageable;
import unnamed.UserSession;

public class OtherToMe extends Fragment implements AdapterView.OnItemClickListener, OrderListCallback, ConfirmListener, Pageable
{
    private XListView listView;
    private OrdersAdapter2 adapter;
    /**
     * Null until the first onSuccess; it holds the sorted list that the handler shows and
     * onItemClick indexes into.
     */
    private ArrayList orders;
    private String message;
    private Handler handler;
    private MyProgressDialog progressDialog;

    public OtherToMe()
    {
        message = "";
        // Built with this fragment so the handler can read the fields through the static getters.
        handler = new OtherToMeHandler(this);
    }

    // Accessors used by the handler class
    public static MyProgressDialog getProgressDialog(OtherToMe me)
    {
        return me.progressDialog;
    }

    public static XListView getListView(OtherToMe me)
    {
        return me.listView;
    }

    public static ArrayList getOrders(OtherToMe me)
    {
        return me.orders;
    }

    public static OrdersAdapter2 getAdapter(OtherToMe me)
    {
        return me.adapter;
    }

    public static String getMessage(OtherToMe me)
    {
        return me.message;
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        View view = layoutinflater.inflate(R.layout.fragment_record_list, null);
        initViews(view);
        requestOrders();
        return view;
    }

    private void initViews(View view)
    {
        progressDialog = MyProgressDialog.show(getActivity());
        progressDialog.show();
        listView = (XListView)view.findViewById(R.id.list);
        // The adapter reports confirmations back to onConfirmed through this listener.
        adapter = new OrdersAdapter2(getActivity(), false);
        adapter.setListener(this);
        listView.setOnItemClickListener(this);
        listView.setRefreshEnabled(true);
        listView.setRefreshListener(this);
        listView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // Position 0 is ignored, and row i maps to orders.get(i - 1).
        if(i != 0)
        {
            OrdersInfo ordersInfo = (OrdersInfo)orders.get(i - 1);
            Intent intent = new Intent(getActivity(), GetDetailActivity.class);
            // The whole OrdersInfo object goes into the intent, so it must be Serializable or
            // Parcelable for this putExtra overload.
            intent.putExtra("ordersInfo", ordersInfo);
            // The request code is 0, but onActivityResult looks only at the result code.
            startActivityForResult(intent, 0);
        }
    }

    @Override
    public void onActivityResult(int i, int j, Intent intent)
    {
        super.onActivityResult(i, j, intent);
        // Only result code 1 triggers a reload; any other code, including a cancelled return,
        // leaves the list as it is.
        switch(j)
        {
        case 1:
            requestOrders();
            break;
        default:
            break;
        }
    }

    private void requestOrders()
    {
        OrderListRequest orderListRequest = (new OrderListRequest()).setCallback(this);
        orderListRequest.setEndDate(UserSession.buildSignedToken(""));
        orderListRequest.setUserId(UserSession.padWithSpaces(UserSession.ensureInstance().getUserId()));
        JSONObject jsonObject = UserSession.buildRequestParams(getActivity());
        try
        {
            jsonObject.put("messageid", "102003");
            jsonObject.put("user_id", UserSession.ensureInstance().getUserId());
            // The same messageid as OrdersUnpaid, with a different query_flag, cert_status and
            // cert_type.
            jsonObject.put("query_flag", 1);
            jsonObject.put("cert_status", "99");
            jsonObject.put("cert_type", "1003");
        }
        catch(JSONException jSONException)
        {
            // On failure the trace is printed and the request is still sent with whatever keys
            // were put.
            jSONException.printStackTrace();
        }
        orderListRequest.setBeginDate(jsonObject.toString());
        (new HttpHelper()).send(orderListRequest, 1);
    }

    @Override
    public void onError(String s)
    {
        message = s;
        handler.sendEmptyMessage(1);
    }

    @Override
    public void onSuccess(ArrayList arraylist)
    {
        // Sorts in place before storing, so the elements must be mutually Comparable, or
        // Collections.sort throws ClassCastException; their compareTo decides the order shown.
        Collections.sort(arraylist);
        orders = arraylist;
        handler.sendEmptyMessage(0);
    }

    /**
     * Empty, so reaching the end of the list loads nothing more.
     */
    @Override
    public void onLoadMore()
    {
    }

    @Override
    public void onRefresh()
    {
        requestOrders();
    }

    @Override
    public void onConfirmed(String s)
    {
        // The list is reloaded whatever the answer is; only "yes" also sets
        // HomeActivity.needRefresh.
        requestOrders();
        if("yes".equals(s))
            HomeActivity.needRefresh = true;
    }
}
