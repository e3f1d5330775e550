#!/usr/bin/env python3
"""Self-check of the backend stand-in (server.py), for local runs: walks one flow per endpoint family.

Needs a running stand-in (start.sh). Usage: selfcheck.py [--port 443]. Exit status 0 when all checks pass.
Talks to 127.0.0.1 and sets the Host header, so it needs no hosts file; it trusts run/cert.pem.
"""
import http.client, json, os, ssl, sys
from urllib.parse import quote

HERE = os.path.dirname(os.path.abspath(__file__))
PORT = int(sys.argv[sys.argv.index("--port") + 1]) if "--port" in sys.argv else 443
CTX = ssl.create_default_context(cafile=os.path.join(HERE, "run", "cert.pem"))
D = "catalog.example"


def call(method, host, path, body=None, token=None, raw=False):
    conn = http.client.HTTPSConnection("127.0.0.1", PORT, context=CTX, timeout=10)
    headers = {"Host": host, "Content-Type": "application/json"}
    if token:
        headers["Authorization"] = "Bearer " + token
    conn.request(method, path, json.dumps(body) if body is not None else None, headers)
    r = conn.getresponse()
    data = r.read()
    conn.close()
    return r.status, (data if raw else json.loads(data) if data else None), dict(r.getheaders())


def check(what, cond):
    print(("ok   " if cond else "FAIL ") + what)
    if not cond:
        check.failed = True


check.failed = False
call("POST", "127.0.0.1", "/__test/reset")
CAT, CART, USER, PAY = f"catalog.api.{D}", f"cart.api.{D}", f"user.api.{D}", f"paygate.api.{D}"

s, nav, _ = call("GET", CAT, "/navigation")
s, groups, _ = call("GET", CAT, nav["elements"][0]["groups_url"].split(D, 1)[1])
urls = groups[0]["links"][0]["source_urls"]
check("navigation -> groups -> schema links", s == 200 and "catalog.schema.products" in urls)
s, fac, _ = call("GET", CAT, urls["catalog.schema.facets"].split(D, 1)[1])
check("facets of a category", [f["parameter_id"] for f in fac["facets"]["general"]["items"]][:2] == ["mfr", "price"])
s, all_, _ = call("GET", CAT, "/search/mobile?page=1&limit=30")
s, some, _ = call("GET", CAT, "/search/mobile?mfr%5B0%5D=nordel&order=price:asc&page=1&limit=1")
check("facet filter and paging", all_["total"] == 5 and some["total"] == 2 and len(some["products"]) == 1 and some["page"]["last"] == 2)
s, found, _ = call("GET", CAT, "/search/products?query=kavio&page=1&limit=10")
check("search by query", {p["key"] for p in found["products"]} == {"kavio-k3", "kavio-h2", "kavio-65"})
s, _, h = call("HEAD", D, "/mobile/nordel-n5")
check("HEAD resolve headers", h.get("X-Onliner-Page-Type") == "onliner.catalog.product" and 'rel="catalog.product"' in h.get("X-Onliner-Links", ""))

s, err, _ = call("POST", USER, "/login", {"login": "tester", "password": "wrong"})
check("wrong password -> 400 errors[key,message]", s == 400 and err["errors"][0]["key"] and err["errors"][0]["message"])
s, cred, _ = call("POST", USER, "/login", {"login": "tester", "password": "test-password-1"})
tok = cred["access_token"]
s, me, _ = call("GET", USER, "/me", token=tok)
s2, ref, _ = call("POST", USER, "/token/refresh", {"token": cred["refresh_token"]})
check("login, /me, refresh", me["id"] == 1001 and s2 == 200 and ref["access_token"])
s, soc, _ = call("POST", USER, "/social/auth", {"type": "facebook", "access_token": "fb-token-ivan", "auth_code": ""})
s2, gone, _ = call("POST", USER, "/social/auth", {"type": "vkontakte", "access_token": "no-such-token", "auth_code": ""})
check("social sign-in of a linked identity; an unknown token refused", s == 200 and soc["access_token"] and s2 == 400)
s, soc, _ = call("POST", USER, "/social/auth", {"type": "facebook", "access_token": "fb-token-anna", "auth_code": ""})
s2, bad, _ = call("POST", USER, "/social/login", {"session_id": soc["session_id"], "password": "wrong-password"})
s3, cred2, _ = call("POST", USER, "/social/login", {"session_id": soc["session_id"], "password": "seller-password-2"})
s4, again, _ = call("POST", USER, "/social/auth", {"type": "facebook", "access_token": "fb-token-anna", "auth_code": ""})
check("social e-mail match -> link with the password", soc["onliner_user"]["id"] == 1002 and not soc["access_token"] and s2 == 400
      and s3 == 200 and call("GET", USER, "/me", token=cred2["access_token"])[1]["id"] == 1002 and again["access_token"])
s, soc, _ = call("POST", USER, "/social/auth", {"type": "google", "access_token": "", "auth_code": "google-code-oleg"})
s2, cred2, _ = call("POST", USER, "/social/register", {"session_id": soc["session_id"], "email": "oleg.novikov@example.com"})
me2 = call("GET", USER, "/me", token=cred2["access_token"])[1]
check("social new identity -> register", soc["social_user"]["name"] == "Олег Новиков" and soc["onliner_user"] is None
      and s2 == 200 and me2["email"] == "oleg.novikov@example.com")

s, pos, _ = call("GET", f"shop.api.{D}", "/products/nordel-n5/positions?town=all&order=price:asc")
cheapest = pos["positions"]["primary"][0]
call("POST", CART, "/positions", {"shop_id": cheapest["shop_id"], "product_id": 101, "product_key": "nordel-n5",
                                 "position_id": cheapest["id"], "quantity": 2}, tok)
s, groups, _ = call("GET", CART, "/v2/positions?geo_town_id=17030", token=tok)
check("offers -> cart", groups["position_groups"][0]["total_positions_price"]["amount"] == "1798.00")
s, st, _ = call("PATCH", CART, "/checkout-flow-state", {"delivery_type": "pickup_point", "pickup_point": {"id": 11},
                                                        "payment": {"type": "online"}}, tok)
s, order, _ = call("POST", CART, "/orders", token=tok)
key = order["key"]
s, _, _ = call("POST", CART, f"/orders/{key}/purchase", {"verification_value": "123"}, tok)
s, again, _ = call("GET", CART, f"/orders/{key}?include=shop", token=tok)
check("checkout -> order -> purchase stays unpaid", s == 200 and again["payment"]["status"] not in ("captured", "authorized"))
s, paid, _ = call("POST", "127.0.0.1", "/__test/paid", {"order": key})
check("only the test control pays", paid["payment"]["status"] == "captured")

s, cart, _ = call("POST", CART, "/detached-cart/add", {"shop_id": 3, "product_id": 103, "product_key": "kavio-k3", "position_id": "103-3", "quantity": 1})
cid = cart["cart_id"]
s, st, _ = call("GET", CART, f"/{cid}/detached-checkout-flow-state")
sid = st["state_id"]
call("PATCH", CART, f"/{cid}/detached-checkout-flow-state?detached_state_id={sid}", {"delivery_type": "pickup_point", "pickup_point": {"id": 31}, "payment": {"type": "cash"}})
s1, _, _ = call("POST", CART, f"/{cid}/detached-orders?detached_state_id={sid}")
call("POST", CART, f"/detached-checkout-flow-state/sms-validation?detached_state_id={sid}", {"phone": "+375441112233"})
s, codes, _ = call("GET", "127.0.0.1", "/__test/codes")
call("POST", CART, f"/detached-checkout-flow-state/sms-validation/confirm?detached_state_id={sid}", {"code": codes[f"guest-phone:{sid}"]})
s2, gorder, _ = call("POST", CART, f"/{cid}/detached-orders?detached_state_id={sid}")
check("guest order needs the SMS code", s1 == 422 and s2 == 201 and gorder["contact"]["phone"] == "+375441112233")

s, ad, _ = call("POST", f"second.api.{D}", "/offers?include=permissions", {"product_key": "zento-z1", "price": {"amount": "300"}, "condition": 2}, tok)
s2, cnt, _ = call("GET", f"second.api.{D}", "/user/counters", token=tok)
check("create an ad", s == 201 and ad["status"] == "pending" and cnt["pending"] == 1)
s, cards, _ = call("GET", PAY, "/cards", token=tok)
s2, towns, _ = call("GET", f"geo.api.{D}", "/towns?name=" + quote("Бре") + "&limit=20&page=1")
s3, png, h = call("GET", "content.portal.example", "/img/ff0000/8x8.png", raw=True)
check("paygate, geo, images", s == 200 and towns["towns"][0]["name"] == "Брест" and png[:4] == b"\x89PNG")
sys.exit(1 if check.failed else 0)
