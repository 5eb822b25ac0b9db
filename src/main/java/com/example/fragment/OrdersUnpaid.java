/*
 * Shows one user's order list in a pull-to-refresh list and opens a payment screen for a tapped
 * order. onCreateView calls initViews, which shows a progress dialog and wires the list, and then
 * calls requestOrders, which builds the request and sends it with this fragment as its callback.
 * onSuccess and onError only store the list or the message in a field and post code 0 or 1 to the
 * handler, which reads the fields back through the static getters. A pull refresh sends the same
 * request again, and the stored list is replaced.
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
import com.example.activity.PaymentActivity;
import com.example.model.ContListInfo;
import com.example.model.OrdersInfo;
import com.example.view.MyProgressDialog;
import com.example.view.OrdersAdapter;
import com.example.view.XListView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.OrderListCallback;
import unnamed.OrderListRequest;
import unnamed.OrderRefreshListener;
import unnamed.OrdersUnpaidActionListener;
import unnamed.OrdersUnpaidHandler;
import unnamed.HttpHelper;
import unnamed.ListItemController;
import unnamed.ListSelectionListener;
import unnamed.Pageable;
import unnamed.UserSession;

public class OrdersUnpaid extends Fragment implements AdapterView.OnItemClickListener, OrderListCallback, OrderRefreshListener, Pageable
{
    private XListView listView;
    private OrdersAdapter adapter;
    private MyProgressDialog progressDialog;
    private String message = "";
    /**
     * Replaced as a whole by each onSuccess and null until the first one arrives; onItemClick
     * indexes into it.
     */
    private ArrayList orders;
    /**
     * Built with this fragment so it can reach the fields through the static getters; code 0
     * follows a successful load and code 1 follows an error.
     */
    private Handler handler = new OrdersUnpaidHandler(this);
    /**
     * Passed to the ListItemController that initViews installs as the list's touch listener.
     */
    ListSelectionListener requestCallback = new OrdersUnpaidActionListener(this);

    public OrdersUnpaid()
    {
    }

    // Accessors used by the handler and listener classes
    public static XListView getListView(OrdersUnpaid unpaid)
    {
        return unpaid.listView;
    }

    public static MyProgressDialog getProgressDialog(OrdersUnpaid unpaid)
    {
        return unpaid.progressDialog;
    }

    public static ArrayList getOrders(OrdersUnpaid unpaid)
    {
        return unpaid.orders;
    }

    public static OrdersAdapter getAdapter(OrdersUnpaid unpaid)
    {
        return unpaid.adapter;
    }

    public static String getMessage(OrdersUnpaid unpaid)
    {
        return unpaid.message;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewgroup, Bundle bundle)
    {
        View view = layoutInflater.inflate(R.layout.fragment_order_list, null);
        initViews(view);
        // The request is sent only after initViews, so the progress dialog and adapter already
        // exist when a callback arrives.
        requestOrders();
        return view;
    }

    public void initViews(View view)
    {
        progressDialog = MyProgressDialog.show(getActivity());
        progressDialog.show();
        listView = (XListView)view.findViewById(R.id.list);
        listView.setOnItemClickListener(this);
        adapter = new OrdersAdapter(getActivity());
        listView.setRefreshEnabled(true);
        listView.setRefreshListener(this);
        listView.setAdapter(adapter);
        listView.setOnTouchListener(new ListItemController(listView, requestCallback));
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // Position 0 is ignored, and row i maps to orders.get(i - 1).
        if(i != 0)
        {
            // The first content entry supplies both the amount and the name, so the order needs at
            // least one entry; get(0) throws on an empty list.
            ContListInfo contListInfo = (ContListInfo)((OrdersInfo)orders.get(i - 1)).getContListInfos().get(0);
            Intent intent = new Intent(getActivity(), PaymentActivity.class);
            intent.putExtra("certNo", ((OrdersInfo)orders.get(i - 1)).getCert_no());
            intent.putExtra("num", String.valueOf(((OrdersInfo)orders.get(i - 1)).getContListInfos().size()));
            int j = contListInfo.getTxn_amt();
            // The total is the entry count times the first entry's txn_amt, multiplied as int
            // before the widening cast, then formatted by formatCents behind a fixed prefix
            // character. For example, 3 entries at 250 give formatCents 750.
            intent.putExtra("total", (new StringBuilder("\uFFE5")).append(UserSession.formatCents((long)(((OrdersInfo)orders.get(i - 1)).getContListInfos().size() * j))).toString());
            intent.putExtra("ContentName", contListInfo.getContent_name());
            startActivity(intent);
        }
    }

    private void requestOrders()
    {
        OrderListRequest orderListRequest = (new OrderListRequest()).setCallback(this);
        orderListRequest.setEndDate(UserSession.buildSignedToken(""));
        orderListRequest.setUserId(UserSession.padWithSpaces(UserSession.ensureInstance().getUserId()));
        // Base parameters come from UserSession, and the keys below are added on top of them.
        JSONObject jsonObject = UserSession.buildRequestParams(getActivity());
        try
        {
            jsonObject.put("messageid", "102003");
            jsonObject.put("user_id", UserSession.ensureInstance().getUserId());
            // These fixed filter values set this list apart from the one OtherToMe requests with
            // the same messageid.
            jsonObject.put("query_flag", 0);
            jsonObject.put("cert_status", "01");
            jsonObject.put("cert_type", "1002");
        }
        catch(JSONException jSONException)
        {
            // On failure the trace is printed and the request is still sent with whatever keys
            // were put.
            jSONException.printStackTrace();
        }
        // The whole JSON parameter string travels through setBeginDate.
        orderListRequest.setBeginDate(jsonObject.toString());
        (new HttpHelper()).send(orderListRequest, 1);
    }

    @Override
    public void onSuccess(ArrayList arraylist)
    {
        orders = arraylist;
        handler.sendEmptyMessage(0);
    }

    @Override
    public void onError(String s)
    {
        message = s;
        handler.sendEmptyMessage(1);
    }

    /**
     * Empty, so reaching the end of the list loads nothing more; the list changes only on a
     * refresh.
     */
    @Override
    public void onLoadMore()
    {
    }

    @Override
    public void onRefresh()
    {
        // Sends the same request as onCreateView; onSuccess then replaces the stored list.
        requestOrders();
    }
}
