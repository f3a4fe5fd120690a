package com.app.apiserver;

import java.time.LocalDate;

/** Test code alone: what the payment provider's call to an order's notify_url does on the real server. */
public class PaymentProvider {
	public static void paid(ApiServer server, String tradeNo) {
		synchronized (server) {
			for (ApiServer.Order o : server.orders) {
				if (o.no.equals(tradeNo) && !o.paid) {
					o.paid = true;
					o.buyTime = ApiServer.now();
					o.limitTime = o.kind.endsWith("forever") ? "永久" : LocalDate.now().plusYears(1).toString();
				}
			}
		}
	}
}
