#!/usr/bin/env python3
"""Stand-in for the app's backend, for local runs and tests; not the real service.

Serves the endpoints of the app's Retrofit interfaces (by/dorrinix/catalog/core/backend/api and
the authentication UserApi) over HTTPS, dispatching on the Host header and the path. Every answer
is computed from data.json plus in-memory state changed by POST/PATCH/PUT/DELETE. Codes that a
real server would send by SMS or e-mail are printed to the log. The payment gateway never marks a
payment paid by itself: only POST /__test/paid on host 127.0.0.1 does, or the confirm of a 3-D Secure
page that a payment asked for (see README.md).

Usage: server.py --cert C --key K [--port 443] [--bind 127.0.0.1] | server.py --hosts
Python 3 standard library only.
"""
import argparse, base64, hashlib, json, math, os, random, re, select, socket, ssl, struct, subprocess, threading, time, traceback, uuid, zlib
from email.parser import BytesParser
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, unquote, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
D = json.load(open(os.path.join(HERE, "data.json"), encoding="utf-8"))
DOMAIN = "catalog.example"
CAT, CART, SHOPAPI = f"https://catalog.api.{DOMAIN}", f"https://cart.api.{DOMAIN}", f"https://shop.api.{DOMAIN}"
API, REVIEW, SECOND = f"https://api.{DOMAIN}", f"https://review.api.{DOMAIN}", f"https://second.api.{DOMAIN}"
UPLOAD, PAYGATE, SITE = f"https://upload.api.{DOMAIN}", f"https://paygate.api.{DOMAIN}", f"https://{DOMAIN}"
IMG = "https://content.portal.example"
# Host name -> service key. start.sh puts every name of this table into the certificate and the hosts file.
HOSTS = {f"{p}.{DOMAIN}": k for p, k in [
    ("catalog.api", "catalog"), ("cart.api", "cart"), ("shop.api", "shop"), ("review.api", "review"),
    ("second.api", "second"), ("user.api", "user"), ("upload.api", "upload"), ("delivery.api", "delivery"),
    ("paygate.api", "paygate"), ("recommendations.api", "recs"), ("notifications", "notif"), ("geo.api", "geo"),
    ("api", "api"), ("www", "site"), ("cart", "site")]}
HOSTS.update({DOMAIN: "site", "user.api.portal.example": "user", "api.shopstory.live": "streams",
              "content.portal.example": "img", "content2.portal.example": "img", "127.0.0.1": "test", "localhost": "test"})

CATS = {c["key"]: c for c in D["categories"]}
PRODS = {p["key"]: p for p in D["products"]}
SHOPS = {s["id"]: s for s in D["shops"]}
TOWNS = {t["id"]: t for t in D["towns"]}
PRIME = D["prime"]  # the prime shop and its goods: listed and searchable like the other goods, marked prime
SHOPS[PRIME["shop"]["id"]] = PRIME["shop"]
PRODS.update({p["key"]: p for p in PRIME["products"]})
D["products"] += PRIME["products"]
LOCK = threading.RLock()
S = {}  # in-memory state, see reset()
PRICES = {k: dict(p["offers"]) for k, p in PRODS.items()}  # data.json's offer prices, which a test may change (/__test/price)


def reset():
    S.clear()
    S.update(users={u["id"]: dict(u, sms_validated=True) for u in D["users"]}, tokens={}, refresh={}, codes={},
             reviews=[dict(r) for r in D["reviews"]], shop_reviews=[dict(r) for r in D["shop_reviews"]],
             ads={a["id"]: dict(a) for a in D["ads"]}, carts={}, detached={}, checkout={}, orders={}, bookmarks={},
             subscriptions={}, addresses={}, delivery_town={}, registrations={}, resets={}, cards={}, uploads={},
             tellenix={}, p2p={}, belpost=[], promo={}, complaints=[], app_reviews=[], seq=1000)
    S.update(second_factor={}, broadcasting={}, secure={})
    for k, offers in PRICES.items():
        PRODS[k]["offers"].update(offers)


def log(*a):
    print(time.strftime("%H:%M:%S"), *a, flush=True)


def nid():
    S["seq"] += 1
    return S["seq"]


def ts(day):  # "YYYY-MM-DD" or "YYYY-MM-DD HH:MM:SS" -> unix seconds, the form the app's DateConverter reads
    return int(time.mktime(time.strptime(day, "%Y-%m-%d %H:%M:%S" if " " in day else "%Y-%m-%d")))


def ago(day):  # "YYYY-MM-DD" -> "2 года назад", the largest whole unit passed, as the app shows product reviews' dates
    d, now = time.strptime(day, "%Y-%m-%d"), time.localtime()
    months = (now.tm_year - d.tm_year) * 12 + now.tm_mon - d.tm_mon - (now.tm_mday < d.tm_mday)
    n, forms = ((months // 12, ("год", "года", "лет")) if months >= 12 else (months, ("месяц", "месяца", "месяцев")) if months
                else (int(time.time() - ts(day)) // 86400, ("день", "дня", "дней")))
    if n <= 0:
        return "сегодня"
    return f'{n} {forms[0 if n % 10 == 1 and n % 100 != 11 else 1 if 2 <= n % 10 <= 4 and not 12 <= n % 100 <= 14 else 2]} назад'


def code(kind, key, digits=4):
    c = "".join(random.choice("0123456789") for _ in range(digits))
    S["codes"][(kind, str(key))] = c
    log(f"CODE {kind} for {key}: {c}")
    return c


class Answer(Exception):
    def __init__(self, status, body=None, headers=None):
        super().__init__(status)
        self.status, self.body, self.headers = status, body, headers or {}


def fail(status, message, field=None):
    if field:
        raise Answer(status, {"message": message, "errors": {field: [message]}})
    raise Answer(status, {"message": message, "errors": [{"key": "error", "message": message}]})


# ---------------------------------------------------------------- images (solid-colour PNGs)
def png(rgb, w, h):
    w, h = max(1, min(w, 1600)), max(1, min(h, 1600))
    row = b"\x00" + bytes(rgb) * w
    chunk = lambda t, d: struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d) & 0xffffffff)
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(row * h)) + chunk(b"IEND", b""))


def qr_png(text, scale=8):
    """A QR code (version 1, level L, byte mode, mask 0) of text (17 bytes at most), 4 modules of margin, as a grey PNG."""
    def mul(x, y):  # product in GF(256) modulo x^8+x^4+x^3+x^2+1
        z = 0
        for i in reversed(range(8)):
            z = (z << 1) ^ ((z >> 7) * 0x11D) ^ (((y >> i) & 1) * x)
        return z
    data = text.encode()[:17]
    bits = "0100" + f"{len(data):08b}" + "".join(f"{b:08b}" for b in data) + "0000"
    words = [int(bits[i:i + 8].ljust(8, "0"), 2) for i in range(0, len(bits), 8)][:19]
    words += [0xEC, 0x11] * 9
    words, gen, root, ec = words[:19], [0] * 6 + [1], 1, [0] * 7
    for _ in range(7):  # the Reed-Solomon generator of degree 7
        gen = [mul(g, root) ^ (gen[j + 1] if j < 6 else 0) for j, g in enumerate(gen)]
        root = mul(root, 2)
    for w in words:
        f = w ^ ec[0]
        ec = [e ^ mul(g, f) for e, g in zip(ec[1:] + [0], gen)]
    n, m = 21, [[None] * 21 for _ in range(21)]
    for cy, cx in ((3, 3), (3, 17), (17, 3)):  # finders with their separators
        for y in range(max(0, cy - 4), min(n, cy + 5)):
            for x in range(max(0, cx - 4), min(n, cx + 5)):
                m[y][x] = max(abs(x - cx), abs(y - cy)) not in (2, 4)
    for i in range(8, 13):
        m[6][i] = m[i][6] = i % 2 == 0
    rem = 8  # format: level L (01), mask 0
    for _ in range(10):
        rem = (rem << 1) ^ ((rem >> 9) * 0x537)
    fmt = [((8 << 10 | rem) ^ 0x5412) >> i & 1 == 1 for i in range(15)]
    for i in range(6):
        m[i][8] = fmt[i]
    m[7][8], m[8][8], m[8][7], m[n - 8][8] = fmt[6], fmt[7], fmt[8], True
    for i in range(9, 15):
        m[8][14 - i] = fmt[i]
    for i in range(8):
        m[8][n - 1 - i] = fmt[i]
    for i in range(8, 15):
        m[n - 15 + i][8] = fmt[i]
    stream, i = [(w >> (7 - k)) & 1 for w in words + ec for k in range(8)], 0
    for right in (20, 18, 16, 14, 12, 10, 8, 5, 3, 1):  # two columns at a time, up and down, from the right
        for vert in range(n):
            for x in (right, right - 1):
                y = n - 1 - vert if (right + 1) & 2 == 0 else vert
                if m[y][x] is None:
                    m[y][x], i = bool(stream[i]) != ((x + y) % 2 == 0), i + 1
    rows = [[False] * (n + 8)] * 4 + [[False] * 4 + r + [False] * 4 for r in m] + [[False] * (n + 8)] * 4
    raw = b"".join((b"\x00" + bytes(0 if v else 255 for v in r for _ in range(scale))) * scale for r in rows)
    chunk = lambda t, d: struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d) & 0xffffffff)
    w = (n + 8) * scale
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, w, 8, 0, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


def img(color, w=200, h=200):
    return f"{IMG}/img/{color}/{w}x{h}.png"


# ---------------------------------------------------------------- entity builders
def money(v):
    return {"amount": f"{float(v):.2f}", "currency": "BYN"}


def page(total, pg, limit):
    return {"last": max(1, math.ceil(total / max(limit, 1))), "current": pg, "limit": limit, "items": total}


def paged(items, q, limit=30):
    pg, limit = max(1, int(q.get("page") or 1)), max(1, int(q.get("limit") or limit))
    return items[(pg - 1) * limit: pg * limit], page(len(items), pg, limit)


def min_price(p):
    return min(float(v) for v in p["offers"].values())


def full_name(p):
    return f'{D["manufacturers"][p["mfr"]]} {p["name"]}'


def rating(items):
    return round(10 * sum(r["rating"] for r in items) / len(items)) if items else 0


def category(c):
    k = c["key"]
    return {"id": c["id"], "key": k, "name": c["name"], "group_products": False, "without_icons": False,
            "products_count": sum(p["schema"] == k for p in D["products"]), "is_second_offer_available": True,
            "is_delivery_available": True, "url": f"{CAT}/schemas/{k}", "products_url": f"{CAT}/search/{k}",
            "facets_url": f"{CAT}/schemas/{k}/facets", "second_offers_url": f"{CAT}/search/{k}/second-offers",
            # with second offers available the list screen has two tabs, named after these segments
            "segments": [{"key": "new", "name": "Каталог"}, {"key": "second", "name": "Объявления"}]}


def sale(p, user=None):
    d = p.get("discount", 0)
    return {"is_on_sale": bool(d), "discount": d or None, "min_prices_median": money(min_price(p) * 100 / (100 - d)),
            "subscribed": bool(user) and p["key"] in S["subscriptions"].get(user["id"], set()), "can_be_subscribed": True}


def product(p, full=False, user=None):
    k, link = p["key"], f'{SITE}/{p["schema"]}/{p["key"]}'
    revs = [r for r in S["reviews"] if r["product"] == k]
    ads = [a for a in S["ads"].values() if a["product"] == k and a["status"] == "approved"]
    prices = [float(v) for v in p["offers"].values()]
    j = {"id": p["id"], "key": k, "name": p["name"], "full_name": full_name(p), "extended_name": full_name(p),
         "images": {"header": img(p["color"], 400, 400), "icon": img(p["color"], 100, 100)},
         "description": p["description"], "micro_description": p["description"], "html_url": link,
         "url": f"{CAT}/products/{k}", "status": "active", "certification_required": False,
         "reviews": {"rating": rating(revs), "count": len(revs), "html_url": link + "/reviews", "url": f"{CAT}/products/{k}/reviews"},
         "prices": {"price_min": money(min(prices)), "price_max": money(max(prices)),
                    "offers": {"count": len(prices), "html_url": link + "/prices"}},
         "manufacturer": {"key": p["mfr"], "name": D["manufacturers"][p["mfr"]],
                          "legal_name": D["manufacturers"][p["mfr"]] + " Ltd.", "legal_address": "—"},
         "second": {"offers_count": len(ads), "min_price": money(min([float(a["price"]) for a in ads] or [0])),
                    "max_price": money(max([float(a["price"]) for a in ads] or [0]))},
         "schema": category(CATS[p["schema"]]), "stickers": [], "prime_info": {"available": any(SHOPS[int(i)] is PRIME["shop"] for i in p["offers"])},
         "sale": sale(p, user), "max_installment_terms": None}
    terms = [SHOPS[int(i)]["raldavia_term"] for i in p["offers"] if SHOPS[int(i)].get("raldavia_term")]  # shops taking the installment card
    if terms:
        j["max_installment_terms"] = {"all": {"term": max(terms), "label": f"до {max(terms)} мес."}}
    if full:
        j["gallery"] = [{x: img(p["color"], s, s) for x, s in (("thumbnail", 100), ("large", 800), ("main", 400), ("retina", 800))}]
        params = [{"id": f["id"], "name": f["name"], "description": "",
                   "value": [{"type": "bool", "value": v} if isinstance(v, bool) else {"type": "string", "value": str(v)}]}
                  for f in CATS[p["schema"]]["facets"] if (v := p["params"].get(f["id"])) is not None]
        j["parameters"] = [{"id": "main", "name": "Основные", "description": "", "parameters":
                            [{"id": "mfr", "name": "Производитель", "description": "",
                              "value": [{"type": "string", "value": D["manufacturers"][p["mfr"]]}]}] + params}]
        # the model's other products (data.json "model"); the app adds the product itself
        j["configurations"] = [product(x) for x in D["products"] if p.get("model") and x.get("model") == p["model"] and x is not p]
        j["children"] = []
        # paid by parts at a shop that takes it: the offer's price over the shop's longest term
        bp = [(float(v), max(SHOPS[int(i)]["by_parts_terms"])) for i, v in p["offers"].items() if "by_parts" in SHOPS[int(i)]["payments"]]
        if bp:
            c, t = min(bp, key=lambda x: x[0] / x[1])
            j["by_parts_info"] = {"monthly_payment": by_parts_of(t, c)["monthly_payment"], "max_term": t}
    return j


def ptypes(s):
    pay = s["payments"]
    return {"online": "online" in pay, "terminal": "terminal" in pay, "cash": "cash" in pay,
            "cashless": "cashless" in pay, "raldavia": bool(s.get("raldavia_term")), "by_parts": "by_parts" in pay}


def installment(s, cost):
    """The installment card's price of cost at shop s, over the shop's term (data.json "raldavia_term"); None if it takes no such card."""
    t = s.get("raldavia_term")
    return {"raldavia_price": {"amount": f"{cost:.2f}", "currency": "BYN", "term": t, "amount_per_month": f"{cost / t:.2f}"}} if t else None


def point(pt, s):
    """A pickup point with the keys of every pickup-point entity the app parses."""
    t = TOWNS[pt["town_id"]]
    coord = {"lat": pt["lat"], "long": pt["long"]}
    return {"id": pt["id"], "name": pt["name"], "comment": "Выдача заказов 10:00–20:00", "store_term": 7,
            "contacts": {"phones": s["phones"]}, "schedule": workweek(), "coordinates": coord,
            "address": {"geo_town_id": t["id"], "town": t["name"], "geo_town": t["name"], "street": pt["street"],
                        "building": pt["building"], "coordinates": coord, "summary": f'{pt["street"]}, {pt["building"]}'},
            "time": s["delivery_days"], "price": money(0), "delivery_time_in_days": s["delivery_days"],
            "delivery_price": money(0), "payment_types": ptypes(s)}


def delivery(s):
    """Delivery block of an offer or cart position; carries the keys of both courier shapes, and a pickup block if the shop has points."""
    days, cost = s["delivery_days"], money(s["delivery_price"])
    pts = [point(pt, s) for pt in s["points"]]
    return {"town": {"delivery_price": cost, "time": days}, "country": {"delivery_price": money(float(s["delivery_price"]) + 5), "time": days + 2},
            "courier": {"price": cost, "time": days, "payment_types": ptypes(s), "delivery_time_in_days": days,
                        "delivery_price": cost, "is_all_positions_can_be_delivered": True, "is_error_retrieve_delivery_info": False},
            "pickup_point": {"min_price": money(0), "time": days, "online_payment": "online" in s["payments"], "raldavia_payment": bool(s.get("raldavia_term")),
                             "cashless_payment": "cashless" in s["payments"], "by_parts_payment": "by_parts" in s["payments"],
                             "min_delivery_price": money(0), "min_delivery_time_in_days": days, "items": pts} if pts else None}


def courier_price(shops, tid):
    """The courier's price of the shops' goods to town tid, for the courier step, the checkout state and the order alike:
    the shops' prices, plus 5 when a shop lies in another region than a known town; the prime courier has one price."""
    return sum(float(s["delivery_price"]) for s in shops) + (5 if other_region(shops, tid) else 0)


def courier_days(shops, tid):
    """The courier's days to town tid, as alike: the slowest shop's days, plus 1 in another region (as the price's rule)."""
    return max([s["delivery_days"] for s in shops] or [1]) + (1 if other_region(shops, tid) else 0)


def state_days(s, st):
    """The days of a checkout state's delivery (or of the order placed from it) from shop s: the courier's, else the shop's."""
    return courier_days([s], (st["address"] or {}).get("geo_town_id")) if st["delivery_type"] in ("courier", "courier_prime") else s["delivery_days"]


def other_region(shops, tid):
    return not all(s is PRIME["shop"] or tid not in TOWNS or TOWNS[tid]["region_id"] == TOWNS[s["town_id"]]["region_id"] for s in shops)


def workweek():
    return {d: {"from": "09:00", "till": "21:00"} for d in ("monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday")}


def shop_reviews_of(sid):
    return [r for r in S["shop_reviews"] if r["shop"] == sid]


def shop(s):
    t, revs = TOWNS[s["town_id"]], shop_reviews_of(s["id"])
    contacts = {"phones": s["phones"], "email": s["email"], "text": s["address"]}
    return {"id": s["id"], "url": f'{SHOPAPI}/shops/{s["id"]}', "title": s["title"], "description": s["company"],
            "logo": img(s["color"], 152, 56), "is_new_shop": False, "registration_date": ts(s["registered"]),
            "addresses": [{"town": {"key": str(t["id"]), "title": t["name"]}, "address": s["address"], "work_time": workweek(),
                           "phones": s["phones"], "email": s["email"]}], "schema_phones": [],
            "order_processing": {"schedule": workweek()}, "order_processing_schedule": workweek(),
            "customer": {"title": s["company"], "address": f'{t["name"]}, {s["address"]}', "unp": s["unp"], "egr": s["unp"],
                         "registration_agency": "Исполком", "registration_date": ts(s["registered"])},
            "payment_methods": {k: k for k in s["payments"]}, "payment_confirmation_documents": [],
            "reviews": {"rating": rating(revs) / 10, "count": len(revs), "url": f'{REVIEW}/catalog/shops/{s["id"]}/reviews',
                        "create_html_url": f'{SITE}/shops/{s["id"]}/reviews/create'},
            "success_rating": {"value": "98", "status": "high", "period": 3}, "contacts": contacts, "warranty_contacts": contacts}


def shop_info(s):
    j = shop(s)
    j.update(html_url=f'{SITE}/shops/{s["id"]}', status="active", logo={"76x28": img(s["color"], 76, 28), "152x56": img(s["color"], 152, 56)},
             order_processing={"schedule": [{"day": d, "type": "working_hours", "from": "09:00", "till": "21:00"} for d in workweek()]},
             payment_methods=[{"type": k, "title": D["payment_titles"][k], "icon": img(s["color"], 32, 32)} for k in s["payments"]],
             service_contacts=j["contacts"], background_color="ffffff", font_color="000000", privacy_policy=f"{SITE}/privacy",
             pages={"consumer_rights": {"url": f"{SITE}/rights", "text": "Права потребителей"}, "public_offer": {"url": f"{SITE}/offer", "text": "Публичная оферта"}})
    return j


def oid(p, sid):
    return f'{p["id"]}-{sid}'


def offer_of(position_id):
    """'101-1' -> (product, shop); raises 404 for unknown positions."""
    pid, _, sid = str(position_id).partition("-")
    p = next((p for p in D["products"] + PRIME["products"] if str(p["id"]) == pid), None)
    if not p or sid not in p["offers"]:
        fail(404, "Предложение не найдено")
    return p, SHOPS[int(sid)]


def cashback_of(p, sid):
    """The co-brand card's cashback on one of the product at shop sid (data.json "cashback": percent by shop id)."""
    return float(p["offers"][str(sid)]) * p.get("cashback", {}).get(str(sid), 0) / 100


def offer(p, s, qty=None, with_product=False):
    sid, pay = s["id"], s["payments"]
    j = {"id": oid(p, sid), "entry_id": p["id"] * 10 + sid, "position_price": money(p["offers"][str(sid)]), "product_id": p["id"],
         "article": p["key"].upper(), "shop_id": sid, "manufacturer_id": 1, "schema_id": int(CATS[p["schema"]]["id"]),
         "comment": "Официальная гарантия", "producer": D["manufacturers"][p["mfr"]] + " Ltd.", "importer": s["company"],
         "service_centers": s["address"], "warranty": 12, "product_life_time": 36, "is_credit": "by_parts" in pay,
         "is_cashless": "cashless" in pay, "is_highlight_promotion_winner": False, "delivery": delivery(s),
         "stock_status": {"code": "in_stock", "text": "В наличии", "comment": None, "importers": []},
         "installment_prices": installment(s, float(p["offers"][str(sid)]))}
    if s is PRIME["shop"]:  # the prime offer: its payment types and the prime courier with its nearest open window
        first = next(x for x in prime_slots() if x["is_available"])
        j["prime_info"] = {"quantity_left": 99, "payment_types": ptypes(s), "delivery": {"courier": {"price": money(s["delivery_price"]), "nearest_timeslot": {
            "date_human": time.strftime("%d.%m", time.gmtime(first["start_at"])), "start_at": first["start_at"], "end_at": first["end_at"]}}}}
    if str(sid) in p.get("cashback", {}):  # the co-brand card's cashback percent on this shop's offer (data.json "cashback" by shop id)
        j["tellenix_info"] = {"cashback_percentage": p["cashback"][str(sid)], "cashback": money(cashback_of(p, sid))}
    if qty is not None:
        j.update(quantity=qty, delivered_quantity=0)
    if with_product:
        j["product"] = product(p)
    return j


def review(r):
    o = PRODS.get(r.get("written_for"))  # a review written for another product of the model names it as original_product
    return {"id": r["id"], "author": {"name": r["author"], "avatar": {"large": img("95a5a6", 80, 80)}}, "created_at": ts(r["date"]),
            "rating": r["rating"], "summary": r["summary"], "text": r["text"], "pros": r["pros"], "cons": r["cons"],
            "images": [{"large": u} for u in r.get("images", [])],
            "original_product": o and {"product_id": str(o["id"]), "product_url": f'{SITE}/{o["schema"]}/{o["key"]}', "full_name": full_name(o)}}


def shop_review(r):
    return {"id": r["id"], "author": {"id": r.get("user"), "name": r["author"], "avatar": {"small": img("95a5a6", 40, 40), "large": img("95a5a6", 80, 80)}},
            "created_at": ts(r["date"]), "created_at_relative": ago(r["date"]), "rating": r["rating"], "summary": r["summary"],
            "text": r["text"], "shop": {"reply": r["reply"]}, "order_is_prime": False}


def photo(color):
    return {"1280x1280": img(color, 1280, 1280), "x80": img(color, 80, 80), "mobile_list": img(color, 240, 240)}


def ad(a, user=None):
    p, u, t = PRODS[a["product"]], S["users"][a["user"]], TOWNS[a["town_id"]]
    own = bool(user) and user["id"] == a["user"]
    return {"id": a["id"], "user": {"id": u["id"], "type": "user", "name": u["name"], "shop": shop(SHOPS[u["shop"]]) if "shop" in u else None}, "product": product(p),
            "status": a["status"], "condition": a["condition"], "price": money(a["price"]), "description": a["description"],
            "location": {"geo_town_id": t["id"], "region": t["region"], "district": t["district"], "town": t["name"],
                         "address_string": f'{t["name"]}, {t["region"]}', "is_district_center": False, "is_region_center": t["region_center"]},
            "last_up_at": ts(a["date"]), "created_at": ts(a["date"]), "updated_at": ts(a["date"]), "closed_at": a.get("closed_at"),
            "pay_on_delivery": False, "next_up_seconds_left": 0, "photos": a.get("photos") or [photo(p["color"])],
            "belpost_ems_delivery": dict({"is_available": False, "enabled": False, "city_id": None, "weight_id": None, "is_fragile": False},
                                         **a.get("belpost", {})),
            "contact": {"name": u["first_name"], "phones": [u["phone"]], "call_time": [9, 21]},
            "permissions": {"open": own and a["status"] == "closed", "close": own and a["status"] != "closed", "edit": own},
            "view_counters": {"show_contacts": a.get("views", 0), "gallery_clicks": a.get("gallery_clicks", 0), "show_offer": a.get("views", 0)},
            "rejection_reason": a.get("rejection_reason"), "correction_reason": a.get("correction_reason"), "closed_by": a.get("closed_by")}


def catalog_ad(a):
    p, t = PRODS[a["product"]], TOWNS[a["town_id"]]
    return {"id": a["id"], "product": {"full_name": full_name(p), "icon": img(p["color"], 100, 100)},
            "location": {"address_string": f'{t["name"]}, {t["region"]}'}, "belpost_ems_delivery": {"is_available": 0},
            "condition": a["condition"], "price": money(a["price"]), "description": a["description"],
            "last_up_at": ts(a["date"]), "photos": [photo(p["color"])]}


def town(t):
    typ = {"id": "city", "short_name": t["type"], "full_name": "город"}
    return {"id": t["id"], "name": t["name"], "type": typ, "village_council": None, "is_district_center": bool(t["district_id"]),
            "is_region_center": t["region_center"], "district": {"id": t["district_id"], "name": t["district"], "type": typ},
            "region": {"id": t["region_id"], "name": t["region"], "type": typ}}


# ---------------------------------------------------------------- search, facets, filters
def facets(keys, segment_cats):
    """Facets of the given categories; dictionaries list only values present in their products."""
    seen, items, dicts = set(), [], {}
    prods = [p for p in D["products"] if p["schema"] in segment_cats]
    for k in keys:
        for f in CATS[k]["facets"]:
            if f["id"] in seen:
                continue
            seen.add(f["id"])
            base = {"type": f["type"], "parameter_id": f["id"], "name": f["name"], "description": "", "disabled_description": None}
            if f["type"] == "dictionary":
                dicts[f["id"]] = [{"id": m, "name": D["manufacturers"].get(m, m)} for m in sorted({value(p, f["id"]) for p in prods} - {None})]
                base.update(dictionary_id=f["id"], max_count=10, operation="union", popular_dictionary_values=[])
            elif f["type"] == "number_range":
                base.update(unit=f["unit"], ratio=1, predefined_ranges=[])
            else:
                base.update(bool_type="checkbox")
            items.append(base)
    prices = [min_price(p) for p in prods] or [0]
    return {"facets": {"general": {"items": items}, "additional": {"items": []}},
            "placeholders": {"price": {"from": f"{min(prices):.0f}", "to": f"{max(prices):.0f}"}}, "dictionaries": dicts, "segments": []}


def value(p, fid, price=min_price):
    return price(p) if fid == "price" else p["mfr"] if fid == "mfr" else p["params"].get(fid)


def search(prods, qs, text=None, price=min_price):
    """Filters products by the query text and by facet parameters: f[0]=v, f[from]=x, f[to]=y, f=true."""
    wanted, ranges, flags = {}, {}, {}
    for k, v in qs:
        m = re.match(r"(\w+)\[(\d+|from|to)\]$", k)
        if m and m.group(2).isdigit():
            wanted.setdefault(m.group(1), set()).add(v)
        elif m and v:
            ranges.setdefault(m.group(1), {})[m.group(2)] = float(v)
        elif v in ("true", "false", "1") and k not in ("group", "is_prime"):
            flags[k] = v != "false"
    out = []
    for p in prods:
        hay = f'{full_name(p)} {p["description"]} {CATS[p["schema"]]["name"]}'.lower()
        if text and not all(w in hay for w in text.lower().split()):
            continue
        if any(str(value(p, f)) not in vs and not (f == "sections" and p["schema"] in vs) for f, vs in wanted.items()):
            continue
        if any(value(p, f, price) is None or not (r.get("from", -1e18) <= float(value(p, f, price)) <= r.get("to", 1e18)) for f, r in ranges.items()):
            continue
        if any(value(p, f) is not None and bool(value(p, f)) != b for f, b in flags.items()):
            continue
        out.append(p)
    return sorted_by(out, qs, price)


def sorted_by(prods, qs, price=min_price):
    field, _, rule = (dict(qs).get("order") or "").partition(":")
    keyf = {"price": price, "rating": lambda p: rating([r for r in S["reviews"] if r["product"] == p["key"]]),
            "reviews_rating": lambda p: rating([r for r in S["reviews"] if r["product"] == p["key"]]),
            "date": lambda p: p["date"], "date_create": lambda p: p["date"], "discount": lambda p: p.get("discount", 0)}.get(field)
    return sorted(prods, key=keyf, reverse=rule == "desc") if keyf else prods


# ---------------------------------------------------------------- HTTP plumbing
ROUTES = []


def route(host, methods, pattern):
    rx = re.compile("^" + re.sub(r"\{(\w+)\}", r"(?P<\1>[^/]+)", pattern) + "$")

    def deco(fn):
        ROUTES.append((host, methods.split("|"), rx, fn))
        return fn
    return deco


class Req:
    def __init__(self, h, method, raw):
        u = urlsplit(h.path.encode("latin-1").decode("utf-8", "replace"))  # raw UTF-8 in the request line
        self.method, self.headers, self.raw = method, h.headers, raw
        self.host = (h.headers.get("Host") or "").split(":")[0].lower()
        self.path = re.sub(r"/+", "/", unquote(u.path).strip()) or "/"
        self.qs = parse_qsl(u.query, keep_blank_values=True)
        self.q = dict(self.qs)
        ctype = h.headers.get("Content-Type") or ""
        try:
            self.body = json.loads(raw) if raw and "multipart" not in ctype else {}
        except ValueError:
            self.body = {}
        if not isinstance(self.body, dict):
            self.body = {"_": self.body}
        tok = (h.headers.get("Authorization") or "").replace("Bearer", "").strip()
        t = S["tokens"].get(tok)
        self.user = S["users"].get(t["user"]) if t and t["exp"] > time.time() else None

    def need_user(self):
        if not self.user:
            raise Answer(401, {"message": "Unauthorized", "error": "unauthorized"})
        return self.user


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def log_message(self, fmt, *args):
        log(self.headers.get("Host", "-"), fmt % args)

    def body(self):
        if "chunked" in (self.headers.get("Transfer-Encoding") or ""):
            out = b""
            while True:
                n = int(self.rfile.readline().split(b";")[0].strip() or b"0", 16)
                if not n:
                    self.rfile.readline()
                    return out
                out += self.rfile.read(n)
                self.rfile.readline()
        n = int(self.headers.get("Content-Length") or 0)
        return self.rfile.read(n) if n else b""

    def handle_any(self):
        if (self.headers.get("Upgrade") or "").lower() == "websocket" and urlsplit(self.path).path == SOCKET_PATH \
                and HOSTS.get((self.headers.get("Host") or "").split(":")[0].lower()) == "notif":
            return socket_session(self)
        raw = self.body()
        with LOCK:
            r = Req(self, self.command, raw)
            status, body, headers = self.dispatch(r)
        if isinstance(body, bytes):
            data = body
        elif body is None:
            data = b""
        else:
            data, headers = json.dumps(body, ensure_ascii=False).encode(), {"Content-Type": "application/json; charset=utf-8", **headers}
        self.send_response(status)
        for k, v in headers.items():
            self.send_header(k, v)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(data)

    def dispatch(self, r):
        key = HOSTS.get(r.host)
        if not key:
            return 421, {"message": f"unknown host {r.host}"}, {}
        for host, methods, rx, fn in ROUTES:
            m = rx.match(r.path)
            if host == key and m and (r.method in methods or r.method == "HEAD" and "GET" in methods):
                try:
                    res = fn(r, **m.groupdict())
                except Answer as a:
                    return a.status, a.body, a.headers
                except Exception as e:  # a bug in the stand-in: answer 500 and keep serving
                    traceback.print_exc()
                    return 500, {"message": f"stand-in error: {e!r}"}, {}
                if isinstance(res, tuple):
                    return res + ({},) * (3 - len(res))
                return (204 if res is None else 200), res, {}
        return 404, {"message": f"no route {r.method} {r.path}"}, {}

    do_GET = do_POST = do_PUT = do_PATCH = do_DELETE = do_HEAD = handle_any


# ---------------------------------------------------------------- catalog.api (CatalogApi, CatalogApiCoroutines)
def find_product(key):
    p = PRODS.get(key) or next((p for p in D["products"] if str(p["id"]) == key), None)
    if not p:
        fail(404, "Товар не найден")
    return p


@route("catalog", "GET", "/pages/{page_id}")
def pages(r, page_id):
    top = sorted(D["products"], key=lambda p: -len(p["offers"]))[:6]
    return {"id": page_id, "widgets": [
        {"id": "promo", "type": "carousel", "title": None, "config": {"type": "big"},
         "elements": [{"url": f'{SITE}/{c["key"]}', "image": img(PRODS[next(p["key"] for p in D["products"] if p["schema"] == c["key"])]["color"], 720, 300)} for c in D["categories"]]},
        {"id": "schemas", "type": "schemas", "title": "Каталог", "config": {"type": "horizontal", "layout": "default"},
         "elements": [{"title": c["name"], "url": f'{SITE}/{c["key"]}', "image": img("ecf0f1", 120, 120)} for c in D["categories"]]},
        {"id": "popular", "type": "products", "title": "Популярное", "config": None,
         "elements": [{"key": p["key"], "full_name": full_name(p), "images": product(p)["images"], "stickers": [],
                       "price_min": money(min_price(p)), "price_max": money(max(map(float, p["offers"].values()))),
                       "sale": sale(p), "prime_info": {"available": False}, "schema": p["schema"], "manufacturer": D["manufacturers"][p["mfr"]]} for p in top]}]}


@route("catalog", "GET", "/navigation")
def navigation(r):
    return {"elements": [{"id": c["id"], "title": c["title"], "icon": img(c["color"], 64, 64), "groups_url": f'{CAT}/navigation/{c["id"]}/groups'}
                         for c in D["classifiers"]],
            "superprices": {"title": "Суперцены", "font_color": "ffffff", "images": {x: img("e74c3c", 64 * i, 32 * i) for i, x in enumerate(("x1", "x2", "x3", "x4"), 1)}}}


def schema_urls(k):
    return {"catalog.schema": f"{CAT}/schemas/{k}", "catalog.schema.facets": f"{CAT}/schemas/{k}/facets",
            "catalog.schema.products": f"{CAT}/search/{k}", "catalog.schema.second.offers": f"{CAT}/search/{k}/second-offers"}


@route("catalog", "GET", "/navigation/{cid}/groups")
def navigation_groups(r, cid):
    c = next((c for c in D["classifiers"] if c["id"] == cid), None) or fail(404, "Раздел не найден")
    return [{"title": g["title"], "links": [{"title": CATS[k]["name"], "type": "onliner.catalog.schema", "source_urls": schema_urls(k)}
                                            for k in g["schemas"]]} for g in c["groups"]]


@route("catalog", "GET", "/schemas/{key}")
def schema(r, key):
    return category(CATS.get(key) or fail(404, "Категория не найдена"))


@route("catalog", "GET", "/schemas/{key}/facets")
def schema_facets(r, key):
    CATS.get(key) or fail(404, "Категория не найдена")
    return facets([key], [key])


@route("catalog", "GET", "/search/schemas")
def search_schemas(r):
    words = (r.q.get("query") or "").lower().split()
    hit = [c for c in D["categories"] if all(w in (c["name"] + " " + c["key"]).lower() for w in words)
           or any(all(w in full_name(p).lower() for w in words) for p in D["products"] if p["schema"] == c["key"])]
    return {"schemas": [category(c) for c in hit], "total": len(hit)}


def products_result(r, prods):
    items, pg = paged(prods, r.q)
    return {"products": [product(p, user=r.user) for p in items], "total": len(prods), "page": pg}


@route("catalog", "GET", "/search/products")
def search_products(r):
    return products_result(r, search(D["products"], [], r.q.get("query") or ""))


@route("catalog", "GET", "/search/{key}/second-offers")
def catalog_ads(r, key):
    ads = [a for a in S["ads"].values() if a["status"] == "approved" and PRODS[a["product"]]["schema"] == key
           and PRODS[a["product"]] in search(D["products"], [(k, v) for k, v in r.qs if k not in ("order", "page", "limit", "group")])]
    field, _, rule = (r.q.get("order") or "date:desc").partition(":")  # by the ad's price, else by its date
    items, pg = paged(sorted(ads, key=lambda a: float(a["price"]) if field == "price" else a["date"], reverse=rule != "asc"), r.q)
    return {"offers": [catalog_ad(a) for a in items], "total": len(ads), "page": pg}


@route("catalog", "GET", "/search/{key}")
def search_schema(r, key):
    CATS.get(key) or fail(404, "Категория не найдена")
    return products_result(r, search([p for p in D["products"] if p["schema"] == key], r.qs, r.q.get("query")))


@route("catalog", "GET", "/products/compare")
def compare(r):
    prods = [find_product(k) for k in (r.q.get("products_keys") or "").split(",") if k]
    # One group a category, keyed by the category's key, which the app matches against each product's schema key.
    groups = [{"id": "main", "schema_id": k, "parameters": [
        {"id": f["id"], "name": f["name"], "equal": len({str(value(p, f["id"])) for p in prods if p["schema"] == k}) <= 1,
         "best_products": []} for f in sorted(CATS[k]["facets"], key=lambda f: f["id"]) if f["id"] != "price"]}
        for k in dict.fromkeys(p["schema"] for p in prods)]
    return {"products": [product(p, full=True) for p in prods], "parameter_groups": groups}


def switch_map(p):
    """Switches among the products of p's model (data.json "model") by the category's facets whose values differ in it;
    a model whose products differ in no facet is a list of configurations."""
    group = [x for x in D["products"] if p.get("model") and x.get("model") == p["model"]]
    fs = [f for f in CATS[p["schema"]]["facets"] if len({str(x["params"].get(f["id"])) for x in group}) > 1]
    def entry(f, v):  # the product of value v that keeps p's other values, else any of value v
        of = [x for x in group if x["params"].get(f["id"]) == v]
        x = next((x for x in of if all(x["params"].get(g["id"]) == p["params"].get(g["id"]) for g in fs if g is not f)), of[0])
        return {"name": f'{v} {f.get("unit", "")}'.strip(), "state": "selected" if x is p else "active", "product_key": x["key"]}
    return {"map": {f["name"]: [entry(f, v) for v in sorted({x["params"][f["id"]] for x in group})] for f in fs},
            "configuration_facets": [{"parameter_key": f["id"], "name": f["name"], "type": f["type"]} for f in fs],
            "color_parameter": CATS[p["schema"]].get("color_parameter"), "analogs": [], "group_navigation_view": "facets" if fs else "configurations"} if len(group) > 1 else None


@route("catalog", "GET", "/products/{key}")
def get_product(r, key):
    j = product(p := find_product(key), full=True, user=r.user)
    if "switch_map" in (r.q.get("include") or "").split(","):
        j["switch_map"] = switch_map(p)
    return j


@route("catalog", "GET", "/products/{key}/reviews")
def product_reviews(r, key):
    p = find_product(key)
    revs = [x for x in S["reviews"] if x["product"] == p["key"]]
    field, _, rule = (r.q.get("order") or "created_at:desc").partition(":")
    revs.sort(key=lambda x: x["rating"] if field == "rating" else x["date"], reverse=rule != "asc")
    items, _ = paged(revs, r.q, 20)
    return {"reviews": [review(x) for x in items], "total": len(revs)}


@route("catalog", "POST", "/products/{key}/reviews")
def create_product_review(r, key):
    u, p, b = r.need_user(), find_product(key), r.body
    if not 1 <= int(b.get("rating") or 0) <= 5:
        fail(422, "Поставьте оценку от 1 до 5", "rating")
    if len((b.get("text") or "").strip()) < 3:
        fail(422, "Напишите отзыв", "text")
    S["reviews"].append({"id": nid(), "product": p["key"], "author": b.get("author_name") or u["name"], "rating": int(b["rating"]),
                         "date": time.strftime("%Y-%m-%d"), "summary": b.get("summary") or "", "text": b["text"],
                         "pros": b.get("pros") or "", "cons": b.get("cons") or "",
                         "images": [i.get("original") or i.get("800x800") for i in b.get("images") or [] if isinstance(i, dict)]})
    return 201, {}


@route("catalog", "GET", "/products/{key}/prices-history")
def prices_history(r, key):
    p = find_product(key)
    # the chart plots a point a day over two months, a point a month ("yyyy-MM") over a year
    year = r.q.get("period") == "12m"
    days = 360 if year else 61
    base, now, t = min_price(p), time.time(), time.localtime()

    def date(d):
        y, m = divmod(t.tm_year * 12 + t.tm_mon - 1 - d // 30, 12)
        return f"{y}-{m + 1:02d}" if year else time.strftime("%Y-%m-%d", time.localtime(now - d * 86400))
    items = [{"date": date(d), "price": f"{base * (1 + 0.1 * math.sin(d / 15) + 0.05 * (d / days)):.2f}"}
             for d in range(days, -1, -30 if year else -1)]
    vals = [float(i["price"]) for i in items] + [base]
    return {"prices": {"current": money(base), "min": money(min(vals)), "max": money(max(vals))}, "sale": sale(p, r.user),
            "chart_data": {"currency": "BYN", "items": items}}


@route("catalog", "POST|DELETE", "/products/{key}/lanrilia/subscriptions")
def subscriptions(r, key):
    subs = S["subscriptions"].setdefault(r.need_user()["id"], set())
    (subs.add if r.method == "POST" else subs.discard)(find_product(key)["key"])
    return 204, None


@route("catalog", "GET", "/bookmarks")
def bookmarks(r):
    keys = S["bookmarks"].get(r.need_user()["id"], [])
    return products_result(r, [PRODS[k] for k in keys])


@route("catalog", "POST|DELETE", "/bookmarks")
def change_bookmarks(r):
    keys = S["bookmarks"].setdefault(r.need_user()["id"], [])
    for k in r.body.get("product_keys") or []:
        find_product(k)
        if r.method == "POST" and k not in keys:
            keys.insert(0, k)
        elif r.method == "DELETE" and k in keys:
            keys.remove(k)
    return 204, None


@route("catalog", "POST", "/bookmarks/delete-all")
def clear_bookmarks(r):
    S["bookmarks"][r.need_user()["id"]] = []
    return 204, None


def superprice_products(slug):
    g = next((g for g in D["superprice_groups"] if g["slug"] == slug), None)
    return [p for p in D["products"] if p.get("discount") and (not g or p["schema"] in g["schemas"])]


@route("catalog", "GET", "/super-price-category-groups")
def superprice_groups(r):
    return {"category_groups": [{"name": g["name"], "slug": g["slug"], "image": img("e74c3c", 120, 120),
                                 "max_discount_percentage": max([p["discount"] for p in superprice_products(g["slug"])] or [0])}
                                for g in D["superprice_groups"]]}


@route("catalog", "GET", "/super-price-facets")
def superprice_facets(r):
    schemas = sorted({p["schema"] for p in superprice_products(r.q.get("category_group"))})
    return facets(schemas, schemas)


@route("catalog", "GET", "/super-prices")
def superprices(r):
    return products_result(r, search(superprice_products(r.q.get("category_group")), [(k, v) for k, v in r.qs if k != "category_group"]))


# ---------------------------------------------------------------- site pages: HEAD @Url resolve (BackendLinks headers)
def links(**rels):
    return ",".join(f'<{u}>; rel="{k}"' for k, u in rels.items())


def page_of(host, segs):
    """(page type, {rel: url}) of a site URL, or None."""
    if host == f"cart.{DOMAIN}":
        if segs[:1] == ["orders"] and len(segs) == 2:
            o = S["orders"].get(segs[1]) or next((o for o in S["orders"].values() if o["encrypted"] == segs[1]), None)
            if o:
                rel = "cart.guest-order" if o["user"] is None else "cart.order"
                return "onliner.catalog.cart.main", {rel: f'{CART}/orders/{o["encrypted"] if o["user"] is None else o["key"]}'}
            return None
        return ("onliner.catalog.cart.orders", {}) if segs[:1] == ["orders"] else ("onliner.catalog.cart.main", {})
    if not segs:
        return "onliner.catalog.main", {"catalog.navigation": f"{CAT}/navigation", "catalog.main.widgets": f"{CAT}/pages/main"}
    head, rest = segs[0], segs[1:]
    if head == "c" and rest and any(c["id"] == rest[0] for c in D["classifiers"]):
        return "onliner.catalog.category", {"catalog.navigation.group": f"{CAT}/navigation/{rest[0]}/groups"}
    if head == "compare" and rest:
        return "onliner.catalog.compare", {"catalog.compare": f'{CAT}/products/compare?products_keys={rest[0].replace("+", ",")}'}
    if head == "superprice":
        g = rest[0] if rest else "electronics"
        return ("onliner.catalog.lanrilia.category" if rest else "onliner.catalog.lanrilia"), {
            "catalog.lanrilia.category": f"{CAT}/super-price-facets?category_group={g}", "catalog.lanrilia.products": f"{CAT}/super-prices?category_group={g}"}
    if head == "second" and rest:
        if rest[0] in ("open", "closed", "moderation"):
            return f"onliner.catalog.second.{rest[0]}", {}
        return "onliner.catalog.second.offer", {"catalog.second.offer": f"{SECOND}/offers/{rest[0]}"}
    if head == "shops" and rest and rest[0].isdigit() and int(rest[0]) in SHOPS:
        sid, tail, base = rest[0], rest[1:], {"catalog.shop": f"{API}/shop.api/shops/{rest[0]}"}
        if not tail:
            return "onliner.catalog.shop", base
        if tail == ["about"]:
            return "onliner.catalog.shop.about", base
        if tail[0] == "reviews":
            return ("onliner.catalog.shop.create" if tail[1:] == ["create"] else "onliner.catalog.shop.reviews"), dict(
                base, **{"catalog.shop.reviews": f"{REVIEW}/catalog/shops/{sid}/reviews"})
        return "onliner.catalog.shop.category", dict(base, **{"catalog.shop.category": f"{API}/shop.api/shops/{sid}/positions?categories[]={tail[0]}"})
    if head in CATS:
        if not rest or rest == ["second"]:
            return ("onliner.catalog.schema.second" if rest else "onliner.catalog.schema"), schema_urls(head)
        if rest[0] in PRODS:
            k, kind = rest[0], "/".join(rest[1:])
            types = {"": "onliner.catalog.product", "prices": "onliner.catalog.product.positions", "reviews": "onliner.catalog.product.reviews",
                     "reviews/create": "onliner.catalog.product.reviews.create", "second": "onliner.catalog.second"}
            if kind in types:
                return types[kind], {"catalog.product": f"{CAT}/products/{k}", "catalog.product.reviews": f"{CAT}/products/{k}/reviews",
                                     "catalog.product.prices": f"{SHOPAPI}/products/{k}/positions", "catalog.second": f"{SECOND}/product/{k}/offers"}
    return None


@route("site", "GET", "/(?P<path>.*)")
def site(r, path):
    found = page_of(r.host, [s for s in path.split("/") if s])
    if not found:
        return 404, b"<html><body>Not found</body></html>", {"Content-Type": "text/html; charset=utf-8"}
    kind, rels = found
    return 200, f"<html><body>{kind}</body></html>".encode(), {"Content-Type": "text/html; charset=utf-8",
                                                             "X-Onliner-Page-Type": kind, "X-Onliner-Links": links(**rels)}


# ---------------------------------------------------------------- shop.api (ShopApi) and api/shop.api (ShopApiNew)
def find_shop(sid):
    s = SHOPS.get(int(sid)) if str(sid).isdigit() else None
    return s or fail(404, "Магазин не найден")


@route("shop", "GET", "/shops")
def shops(r):
    return [shop(find_shop(i)) for i in (r.q.get("ids") or "").split(",") if i.strip()]


@route("shop", "GET", "/shops/{sid}")
def get_shop(r, sid):
    return shop(find_shop(sid))


@route("shop", "GET", "/shops/{sid}/pickup-points")
def pickup_points(r, sid):
    # ids: the points of the shop the app asks for (ShopModel.getPickupPoints); none: all of them
    s = find_shop(sid)
    ids = [int(i) for i in (r.q.get("ids") or "").split(",") if i.strip().isdigit()]
    return {"pickup_points": [point(pt, s) for pt in s["points"] if not ids or pt["id"] in ids]}


@route("shop", "GET", "/positions")
def positions_by_id(r):
    return [offer(*offer_of(i)) for i in (r.q.get("ids") or "").split(",") if i.strip()]


@route("shop", "GET", "/products/{key}/positions")
def product_positions(r, key):
    p, q = find_product(key), r.q
    shops_ = [SHOPS[int(s)] for s in p["offers"]]
    if q.get("is_prime") == "true":
        shops_ = [s for s in shops_ if s is PRIME["shop"]]
    if q.get("is_official_dealer") == "true" or q.get("is_high_cashback") == "true":
        shops_ = []  # no shop in the data is an official dealer or high-cashback
    if q.get("is_cashless") == "true":
        shops_ = [s for s in shops_ if "cashless" in s["payments"]]
    if q.get("has_payment_by_parts") == "true":
        shops_ = [s for s in shops_ if "by_parts" in s["payments"]]
    if q.get("has_payment_online") == "true":
        shops_ = [s for s in shops_ if "online" in s["payments"]]
    if q.get("installment_payment"):  # the installment card (raldavia): the shops with a term of it
        shops_ = [s for s in shops_ if s.get("raldavia_term")]
    if q.get("town_delivery_days"):
        shops_ = [s for s in shops_ if s["delivery_days"] <= int(q["town_delivery_days"])]
    if q.get("delivery_type") == "pickup_point" and q.get("town_id"):  # pickup only: the shops with a point in the town
        shops_ = [s for s in shops_ if any(pt["town_id"] == int(q["town_id"]) for pt in s["points"])]
    field, _, rule = (q.get("order") or "price:asc").partition(":")
    shops_.sort(key=lambda s: -rating(shop_reviews_of(s["id"])) if field == "shop_rating" else float(p["offers"][str(s["id"])]),
                reverse=rule == "desc" and field != "shop_rating")
    return {"positions": {"primary": [offer(p, s) for s in shops_]}, "shops": {str(s["id"]): shop(s) for s in shops_},
            "towns": [{"key": str(t["id"]), "title": t["name"]} for t in D["towns"]],
            "positions_count_by_town": {str(t["id"]): len(shops_) for t in D["towns"]}}


@route("api", "GET", "/shop.api/shops/{sid}")
def shop_new(r, sid):
    return shop_info(find_shop(sid))


def shop_products(sid):
    return [p for p in D["products"] if str(sid) in p["offers"]]


@route("api", "GET", "/shop.api/schemas/shops/{sid}/categories")
def shop_categories(r, sid):
    keys = sorted({p["schema"] for p in shop_products(find_shop(sid)["id"])})
    return {"categories": [{"name": k, "title": CATS[k]["name"], "logo": {"63x48": img("ecf0f1", 63, 48)}} for k in keys]}


@route("api", "GET", "/shop.api/schemas/shops/{sid}/positions")
def shop_schema(r, sid):
    s, k = find_shop(sid), r.q.get("category")
    # Without a category (the shop's whole range): the facets all of the shop's categories share.
    mine = sorted({p["schema"] for p in shop_products(s["id"])})
    facets = CATS[k]["facets"] if k in CATS else [f for f in CATS[mine[0]]["facets"] if all(
        f["id"] in {g["id"] for g in CATS[m]["facets"]} for m in mine)] if not k and mine else fail(404, "Категория не найдена")
    props, order_ = {}, []
    for f in facets:
        order_.append(f["id"])
        if f["type"] == "dictionary":
            props[f["id"]] = {"type": "array", "title": f["name"], "items": {"type": "string", "x-enum": [
                {"value": m, "title": D["manufacturers"].get(m, m)} for m in sorted({value(p, f["id"]) for p in shop_products(s["id"]) if p["schema"] == k or not k} - {None})]}}
        elif f["type"] == "boolean":
            props[f["id"]] = {"type": "boolean", "title": f["name"], "description": f["name"], "x-visible": True}
        else:
            props[f["id"]] = {"type": "object", "title": f["name"], "properties": {
                "from": {"type": "number", "format": "float"}, "to": {"type": "number", "format": "float"}}}
            if f["id"] == "price":
                props["price"]["properties"]["currency"] = {"type": "string", "enum": ["BYN"]}
    return {"type": "object", "properties": props, "x-order": order_}


@route("api", "GET", "/shop.api/shops/{sid}/positions")
def shop_positions(r, sid):
    s = find_shop(sid)
    cats = {v for k, v in r.qs if k in ("categories[]", "category") and v}
    prods = search([p for p in shop_products(s["id"]) if not cats or p["schema"] in cats],
                   [(k, v) for k, v in r.qs if k not in ("categories[]", "town_id")], price=lambda p: float(p["offers"][str(s["id"])]))
    items, pg = paged(prods, r.q)
    marks = S["bookmarks"].get(r.user["id"], []) if r.user else []
    return {"positions": [{
        "shop_id": s["id"], "position_id": oid(p, s["id"]), "product_id": p["id"], "product_key": p["key"], "name": full_name(p),
        "images": {"176x176": img(p["color"], 176, 176)}, "description": [p["description"]], "in_bookmarks": p["key"] in marks,
        "is_prime": s is PRIME["shop"], "reviews": {"rating": rating([x for x in S["reviews"] if x["product"] == p["key"]]) / 10,
                                      "count": sum(x["product"] == p["key"] for x in S["reviews"]), "url": f'{CAT}/products/{p["key"]}/reviews'},
        "price": money(p["offers"][str(s["id"])]), "stickers": [], "delivery": {"text": f'Доставка {s["delivery_days"]} дн.', "is_available": True},
        "on_sale": bool(p.get("discount")), "on_sale_discount": p.get("discount"), "is_lowest_price": float(p["offers"][str(s["id"])]) == min_price(p),
        "manufacturer": product(p)["manufacturer"], "schema": category(CATS[p["schema"]])} for p in items], "total": len(prods), "page": pg}


# ---------------------------------------------------------------- review.api (ReviewApi)
@route("review", "GET", "/catalog/shops/{sid}/reviews")
def shop_reviews(r, sid):
    revs = shop_reviews_of(find_shop(sid)["id"])
    stars = {int(v) for k, v in r.qs if k in ("rating", "rating[]") and v.isdigit() and int(v)}
    revs = [x for x in revs if (not stars or x["rating"] in stars) and (r.q.get("has_reply") != "1" or x["reply"])]
    field, _, rule = (r.q.get("order") or "created:desc").partition(":")
    revs.sort(key=lambda x: x["rating"] if field == "rating" else x["date"], reverse=rule != "asc")
    items, pg = paged(revs, r.q, 20)
    return {"reviews": [shop_review(x) for x in items], "total": len(revs), "page": pg}


@route("review", "GET", "/catalog/shops/{sid}/reviews-stats")
def shop_stats(r, sid):
    revs = shop_reviews_of(find_shop(sid)["id"])
    return {"ratings": [{"rating": n, "value": sum(x["rating"] == n for x in revs),
                         "percent": f'{100 * sum(x["rating"] == n for x in revs) // max(len(revs), 1)}'} for n in range(5, 0, -1)]}


@route("review", "POST", "/catalog/shops/{sid}/reviews")
def create_shop_review(r, sid):
    u, s, b = r.need_user(), find_shop(sid), r.body
    if not 1 <= int(b.get("rating") or 0) <= 5:
        fail(422, "Поставьте оценку от 1 до 5", "rating")
    x = {"id": nid(), "shop": s["id"], "user": u["id"], "author": b.get("author") or u["name"], "rating": int(b["rating"]),
         "date": time.strftime("%Y-%m-%d"), "summary": b.get("summary") or "", "text": b.get("content") or "", "reply": None}
    S["shop_reviews"].append(x)
    return 201, {"error": None, "data": shop_review(x)}


@route("review", "POST", "/applications/reviews")
def app_review(r):
    S["app_reviews"].append(dict(r.body, user=r.user and r.user["id"]))
    return 201, {}


# ---------------------------------------------------------------- second.api (SecondApi): classified ads
def find_ad(aid):
    a = S["ads"].get(int(aid)) if str(aid).isdigit() else None
    return a or fail(404, "Объявление не найдено")


def own_ad(r, aid):
    a = find_ad(aid)
    if a["user"] != r.need_user()["id"]:
        fail(403, "Это не ваше объявление")
    return a


def ads_result(r, ads):
    field, _, rule = (r.q.get("order") or "date_create:desc").partition(":")
    ads = sorted(ads, key=lambda a: float(a["price"]) if field == "price" else a["date"], reverse=rule == "desc")
    items, pg = paged(ads, r.q)
    return {"offers": [ad(a, r.user) for a in items], "total": len(ads), "page": pg,
            "schemas": {k: {"name": CATS[k]["name"]} for k in {PRODS[a["product"]]["schema"] for a in items}}}


@route("second", "GET", "/user/counters")
def ad_counters(r):
    mine = [a["status"] for a in S["ads"].values() if a["user"] == r.need_user()["id"]]
    return {k: mine.count(k) for k in ("pending", "approved", "correction", "closed", "rejected")}


@route("second", "GET", "/product/{key}/offers")
def product_ads(r, key):
    p = find_product(key)
    region, post = r.q.get("region_id"), r.q.get("only_with_delivery") == "1"
    return ads_result(r, [a for a in S["ads"].values() if a["product"] == p["key"] and a["status"] == "approved"
                          and (not region or str(TOWNS[a["town_id"]]["region_id"]) == region)
                          and (not post or a.get("belpost", {}).get("enabled"))])


@route("second", "GET", "/user/{uid}/offers")
def user_ads(r, uid):
    statuses = set((r.q.get("status") or "").split(",")) - {""}
    schema_ = r.q.get("schema")
    return ads_result(r, [a for a in S["ads"].values() if str(a["user"]) == uid and (not statuses or a["status"] in statuses)
                          and (not schema_ or PRODS[a["product"]]["schema"] == schema_)])


@route("second", "GET", "/offers/{aid}")
def get_ad(r, aid):
    a = find_ad(aid)
    if r.method == "HEAD":
        a["views"] = a.get("views", 0) + 1
    return ad(a, r.user)


def ad_fields(a, b):
    if b.get("product_key"):
        a["product"] = find_product(b["product_key"])["key"]
    if b.get("price"):
        a["price"] = f'{float(b["price"].get("amount") or 0):.2f}'
    for k in ("condition", "description"):
        if b.get(k) is not None:
            a[k] = b[k]
    if isinstance(b.get("belpost_ems_delivery"), dict):  # the seller's postal delivery offer
        d = b["belpost_ems_delivery"]
        a["belpost"] = {"is_available": True, "enabled": bool(d.get("enabled")), "city_id": d.get("city_id"),
                        "weight_id": d.get("weight_id"), "is_fragile": bool(d.get("is_fragile"))}
    if (b.get("location") or {}).get("geo_town_id") in TOWNS:
        a["town_id"] = b["location"]["geo_town_id"]
    if b.get("photos") is not None:
        a["photos"] = [{"1280x1280": i.get("1280x1280") or i.get("original"), "x80": i.get("x80") or i.get("80x80"),
                        "mobile_list": i.get("mobile_list") or i.get("800x800")} for i in b["photos"] if isinstance(i, dict)]
    if not a.get("product") or float(a.get("price") or 0) <= 0:
        fail(422, "Укажите товар и цену", "price")
    return a


@route("second", "POST", "/offers")
def create_ad(r):
    u = r.need_user()
    a = ad_fields({"id": nid(), "user": u["id"], "status": "pending", "town_id": u["town_id"], "date": time.strftime("%Y-%m-%d %H:%M:%S"),
                   "condition": 2, "description": ""}, r.body)
    S["ads"][a["id"]] = a
    return 201, ad(a, u)


@route("second", "PATCH", "/offers/{aid}")
def edit_ad(r, aid):
    a = ad_fields(dict(own_ad(r, aid)), r.body)
    a["status"] = "pending"
    moderated(a)
    S["ads"][a["id"]] = a
    return ad(a, r.user)


@route("second", "POST", "/offers/validate")
def validate_ad(r):
    u, b = r.need_user(), r.body
    if any(a["user"] == u["id"] and a["product"] == b.get("product_key") and a["status"] != "closed"
           and str(a["id"]) != str(b.get("exclude_offer_id")) for a in S["ads"].values()):
        fail(422, "У вас уже есть объявление об этом товаре", "product_key")
    return 204, None


@route("second", "POST", "/offers/up")
def up_ads(r):
    ids = [a for a in (r.body.get("offer_ids") or []) if own_ad(r, a)]
    for i in ids:
        S["ads"][int(i)]["date"] = time.strftime("%Y-%m-%d %H:%M:%S")
    return {"updated_offers": ids}


@route("second", "POST", "/offers/{aid}/gallery-click")
def gallery_click(r, aid):
    a = find_ad(aid)
    a["gallery_clicks"] = a.get("gallery_clicks", 0) + 1
    return 204, None


@route("second", "POST", "/offers/{aid}/complaints")
def ad_complaint(r, aid):
    S["complaints"].append({"ad": find_ad(aid)["id"], "user": r.need_user()["id"], "reason": r.body.get("reason")})
    return 201, {}


@route("second", "POST", "/offers/{status}")
def ad_status(r, status):
    if status not in ("pending", "closed"):
        fail(404, "Неизвестный статус")
    if status == "pending" and not r.need_user().get("sms_validated"):
        raise Answer(422, {"errors": [{"key": "sms_validation_required", "message": "Подтвердите телефон"}]})
    for i in r.body.get("offer_ids") or []:
        a = own_ad(r, i)
        a["status"] = status
        moderated(a, closed_by={"id": a["user"], "type": "user", "name": r.user["name"]} if status == "closed" else None)
    return 200, {}


def moderated(a, rejection=None, correction=None, closed_by=None):
    """Sets an ad's moderation outcome: the reason of a rejection or a correction asked for, who closed it and when."""
    a.update(rejection_reason=rejection, correction_reason=correction, closed_by=closed_by,
             closed_at=int(time.time()) if a["status"] in ("closed", "rejected") else None)


@route("test", "POST", "/__test/moderate")
def test_moderate(r):
    """The moderator's decision on an ad, only on a test's call: {"ad": id, "status": "approved"|"rejected"|"correction"
    |"closed", "reason": id of data.json "ad_moderation_reasons" (rejected, correction), "comment": text,
    "by": "acp_admin"|"system" (closed)}."""
    a, b = find_ad(r.body.get("ad")), r.body
    status = b.get("status")
    if status not in ("approved", "rejected", "correction", "closed"):
        fail(422, "Неизвестный статус", "status")
    reason = None
    if status in ("rejected", "correction"):
        text = next((x["text"] for x in D["ad_moderation_reasons"] if x["id"] == b.get("reason")), None) or fail(422, "Неизвестная причина", "reason")
        reason = {"id": b["reason"], "text": text, "comment": b.get("comment"), "created_at": int(time.time())}
    by = b.get("by") or "acp_admin"
    a["status"] = status
    moderated(a, rejection=reason if status == "rejected" else None, correction=reason if status == "correction" else None,
              closed_by={"id": 0, "type": by, "name": "Модератор" if by == "acp_admin" else "Система"} if status == "closed" else None)
    log(f"TEST moderated ad {a['id']}: {status}")
    return ad(a)


# ---------------------------------------------------------------- delivery.api (DeliveryApi): postal delivery of an ad
def post_price(weight, city_from, city_to, fragile=False):
    b = D["belpost"]
    w = next((w for w in b["weight_ranges"] if str(w["id"]) == str(weight)), b["weight_ranges"][0])
    same = city_from and city_to and TOWNS.get(int(city_from), {}).get("region_id") == TOWNS.get(int(city_to), {}).get("region_id")
    return float(w["price"]) + (0 if same else float(b["other_region_extra"])) + (float(b["fragile_extra"]) if fragile else 0)


@route("delivery", "GET", "/belpost/ems/price-range")
def post_range(r):
    prices = [post_price(r.q.get("weight_range_id"), r.q.get("city_from_id"), t["id"], r.q.get("is_fragile") == "1") for t in D["towns"]]
    return {"min_price": money(min(prices)), "max_price": money(max(prices))}


@route("delivery", "GET", "/belpost/ems/price")
def post_cost(r):
    return {"price": money(post_price(r.q.get("weight_range_id"), r.q.get("city_from_id"), r.q.get("city_to_id")))}


@route("delivery", "GET", "/belpost/ems/resources")
def post_resources(r):
    return {"weight_ranges": [{"id": w["id"], "name": w["name"]} for w in D["belpost"]["weight_ranges"]],
            "regions": [{"id": i, "name": n} for i, n in sorted({(t["region_id"], t["region"]) for t in D["towns"]})],
            "cities": [{"id": t["id"], "region_id": t["region_id"], "name": t["name"]} for t in D["towns"]]}


@route("delivery", "POST", "/belpost/ems/orders")
def post_order(r):
    u, b = r.need_user(), r.body
    if not b.get("city_id") or not b.get("destination_city_id") or not b.get("courier_date"):
        fail(422, "Заполните адрес и дату", "courier_date")
    S["belpost"].append(dict(b, id=nid(), user=u["id"], created=int(time.time())))
    return 201, {}


@route("delivery", "GET", "/belpost/ems/orders/last")
def post_last(r):
    u, ids = r.need_user(), set((r.q.get("entity_ids") or "").split(",")) - {""}
    mine = [o for o in S["belpost"] if o["user"] == u["id"] and (not ids or str(o.get("entity_id")) in ids)]
    return {"orders": [{"id": o["id"], "city": {"id": o["city_id"]}, "destination_city": {"id": o["destination_city_id"]},
                        "contact_name": o.get("contact_name"), "email": o.get("email"), "phone": o.get("phone"),
                        "address": {"street": o.get("street") or "", "house": o.get("house") or "", "building": o.get("building"), "apartment": o.get("apartment")},
                        "courier_date": o["courier_date"], "courier_time": o.get("courier_time"), "comment": o.get("comment"),
                        "created_at": o["created"], "status": {"key": "new", "text": "Оформлен"}, "belpost": {"id": None}} for o in mine[-1:]]}


# ---------------------------------------------------------------- recommendations.api (RecommendationsApi)
def accessory(p):
    s = SHOPS[int(min(p["offers"], key=lambda k: float(p["offers"][k])))]
    j = product(p)
    return {"target": {"name": CATS[p["schema"]]["name"], "html_url": f'{SITE}/{p["schema"]}'},
            "product": {"id": p["id"], "key": p["key"], "full_name": full_name(p), "extended_name": full_name(p), "image": img(p["color"], 200, 200),
                        "html_url": j["html_url"], "manufacturer": {"key": p["mfr"]}, "schema": {"key": p["schema"]}},
            "stickers": [], "shop_id": s["id"], "position_id": oid(p, s["id"]), "prices": j["prices"], "sale": j["sale"], "offers": j["prices"]["offers"]}


def accessories_of(p):  # products of other categories of the same classifier group
    return [x for x in D["products"] if x["schema"] != p["schema"] and CATS[x["schema"]]["group"] == CATS[p["schema"]]["group"]]


@route("recs", "GET", "/catalog/products/{key}/accessories")
def accessories(r, key):
    return [accessory(x) for x in accessories_of(find_product(key))]


@route("recs", "GET", "/catalog/products/{key}/positions/{pos}/accessories")
def offer_accessories(r, key, pos):
    p, s = offer_of(pos)
    return {"position": {"product": accessory(p)["product"], "price": money(p["offers"][str(s["id"])]),
                         "shop": {"id": s["id"], "name": s["title"], "image": img(s["color"], 76, 28), "is_prime": False, "official_dealer_status": None}},
            "accessories": [accessory(x) for x in accessories_of(p)][:int(r.q.get("limit") or 9)]}


# ---------------------------------------------------------------- user.api: sign-in (authentication UserApi)
def credentials(u):
    access, refresh = uuid.uuid4().hex, uuid.uuid4().hex
    S["tokens"][access] = {"user": u["id"], "exp": time.time() + 3600}
    S["refresh"][refresh] = u["id"]
    log(f"SIGN-IN user {u['id']} ({u['login']})")
    return {"access_token": access, "refresh_token": refresh, "expires_in": 3600, "token_type": "Bearer"}


def auth_error(status, key, message):
    raise Answer(status, {"errors": [{"key": key, "message": message}]})


def check_password(b, field="password"):
    if len(b.get(field) or "") < 6:
        raise Answer(422, {"message": "Пароль слишком короткий", "errors": {field: ["Пароль должен быть не короче 6 символов"]}})
    if b.get("repeat_password") is not None and b["repeat_password"] != b[field]:
        raise Answer(422, {"message": "Пароли не совпадают", "errors": {"repeat_password": ["Пароли не совпадают"]}})


def user_by_login(login):
    login = (login or "").strip().lower()
    return next((u for u in S["users"].values() if login and login in (u["login"].lower(), u["email"].lower(), u["phone"])), None)


@route("user", "POST", "/login")
def login(r):
    u = user_by_login(r.body.get("login"))
    if not u or u["password"] != r.body.get("password"):
        auth_error(400, "invalid_credentials", "Неверный логин или пароль")
    if u.get("second_factor"):
        second_factor(r, u)
    return credentials(u)


def second_factor(r, u):
    """A user with the second factor on (data.json "second_factor"): the sign-in is answered 428 guard.secret_required, with a
    code sent by SMS, until the same request comes again with that code in X-Onliner-Secret. Each request without a code sends
    a new one (3 an hour); a wrong code is 412 while attempts are left (3 a code), then 429."""
    f, now, key = S["second_factor"].setdefault(u["id"], {"sent": [], "wrong": 0}), time.time(), ("second-factor", str(u["id"]))
    f["sent"] = [t for t in f["sent"] if t > now - 3600]
    given = r.headers.get("X-Onliner-Secret")
    if not given:
        if len(f["sent"]) >= 3:
            raise Answer(429, {"id": "guard.too_many_attempts", "title": "Код уже отправлен 3 раза", "detail": "Запросите код позже"})
        f["sent"].append(now)
        f["wrong"] = 0
        code(*key, digits=6)
        log(f"SMS to {u['phone']}: second-factor code above")
        raise Answer(428, {"id": "guard.secret_required", "title": "Подтвердите вход", "detail": "Введите код из SMS",
                           "meta": {"type": "sms", "tries": 3 - len(f["sent"]), "interval": 60, "phone": u["phone"][:-7] + "*****" + u["phone"][-2:]}})
    if key in S["codes"] and given == S["codes"][key]:
        del S["codes"][key], S["second_factor"][u["id"]]
        return
    f["wrong"] += 1
    if f["wrong"] >= 3 or key not in S["codes"]:
        S["codes"].pop(key, None)
        raise Answer(429, {"id": "guard.too_many_attempts", "title": "Неверный код", "detail": "Попытки исчерпаны, запросите новый код"})
    raise Answer(412, {"id": "guard.secret_invalid", "title": "Неверный код", "detail": f"Неверный код. Осталось попыток: {3 - f['wrong']}",
                       "meta": {"type": "sms", "attempts": 3 - f["wrong"]}})


@route("user", "POST", "/token/refresh")
def refresh(r):
    uid = S["refresh"].get(r.body.get("token") or r.body.get("refresh_token"))
    if uid is None:
        raise Answer(400, {"error": "invalid_grant", "error_description": "The refresh token is invalid."})
    access = uuid.uuid4().hex
    S["tokens"][access] = {"user": uid, "exp": time.time() + 3600}
    return {"access_token": access, "expires_in": 3600}


@route("user", "POST", "/logout")
def logout(r):
    u = r.need_user()
    tok = (r.headers.get("Authorization") or "").replace("Bearer", "").strip()
    S["tokens"].pop(tok, None)
    for k in [k for k, v in S["refresh"].items() if v == u["id"]]:
        S["refresh"].pop(k)
    return 204, None


@route("user", "GET", "/me")
def me(r):
    u = r.need_user()
    return {"id": u["id"], "name": u["name"], "avatar": img("95a5a6", 80, 80), "email": u["email"],
            "is_sms_validated": u["sms_validated"], "phone": u["phone"].lstrip("+")}  # digits: the app puts the "+" before it


@route("user", "POST", "/registration")
def register(r):
    b = r.body
    if not re.match(r"[^@\s]+@[^@\s]+\.\w+$", b.get("email") or ""):
        raise Answer(422, {"message": "Неверный e-mail", "errors": {"email": ["Неверный e-mail"]}})
    if user_by_login(b["email"]):
        raise Answer(422, {"message": "E-mail уже занят", "errors": {"email": ["Этот e-mail уже зарегистрирован"]}})
    check_password(b)
    rid = uuid.uuid4().hex[:12]
    S["registrations"][rid] = {"email": b["email"], "password": b["password"], "key": code("registration", rid, 8)}
    log(f"REGISTRATION link: {SITE}/catalog/registration/{rid}/{S['registrations'][rid]['key']}")
    return 201, {"id": rid}


@route("user", "POST", "/registration/{rid}")
def confirm_register(r, rid):
    reg = S["registrations"].get(rid)
    if not reg:
        raise Answer(404, {"errors": [{"key": "not_found", "message": "Ссылка устарела"}]})
    if r.body.get("key") != reg["key"]:  # map-shaped, as ConfirmRegisterErrorHandler reads it
        raise Answer(400, {"message": "Неверный код подтверждения", "errors": {"key": ["Неверный код подтверждения"]}})
    del S["registrations"][rid]
    uid = max(S["users"]) + 1
    u = S["users"][uid] = {"id": uid, "login": reg["email"], "email": reg["email"], "password": reg["password"], "name": reg["email"].split("@")[0],
                           "first_name": "", "last_name": "", "middle_name": "", "phone": "", "town_id": D["towns"][0]["id"], "sms_validated": False}
    return credentials(u)


@route("user", "POST", "/reset-password")
def reset_password(r):
    u = user_by_login(r.body.get("login"))
    if not u:  # list-shaped, as RecoveryPasswordErrorHandler reads it
        auth_error(422, "user_not_found", "Пользователь не найден")
    rid = uuid.uuid4().hex[:12]
    S["resets"][rid] = {"user": u["id"], "key": code("reset-password", rid, 8)}
    log(f"RESET-PASSWORD link: {SITE}/catalog/reset-password/{rid}/{S['resets'][rid]['key']}")
    return {"id": rid, "email": u["email"]}


@route("user", "GET|POST", "/reset-password/{rid}")
def reset_password_confirm(r, rid):
    x = S["resets"].get(rid)
    if not x:
        raise Answer(404, {"errors": [{"key": "not_found", "message": "Ссылка устарела"}]})
    if r.method != "POST":
        return {"id": rid}
    if r.body.get("key") != x["key"]:
        auth_error(400, "invalid_key", "Неверный код подтверждения")
    check_password(r.body)
    del S["resets"][rid]
    u = S["users"][x["user"]]
    u["password"] = r.body["password"]
    return credentials(u)


@route("user", "POST", "/sms-validation")
def sms_validation(r):
    u, phone = r.need_user(), re.sub(r"[^\d+]", "", r.body.get("phone") or "")
    if len(phone) < 9:
        raise Answer(422, {"message": "Неверный номер", "errors": {"phone": ["Неверный номер телефона"]}})
    vid = uuid.uuid4().hex[:12]
    S["codes"][("sms-phone", vid)] = (u["id"], phone)
    code("sms-validation", vid)
    log(f"SMS to {phone}: code above, validation id {vid}")
    return {"id": vid, "attempts": 3, "interval": 60}


@route("user", "POST", "/sms-validation/{vid}")
def sms_confirm(r, vid):
    u = r.need_user()
    want, who = S["codes"].get(("sms-validation", vid)), S["codes"].get(("sms-phone", vid))
    if not want or who[0] != u["id"]:
        raise Answer(404, {"errors": [{"key": "not_found", "message": "Код устарел"}]})
    if r.body.get("code") != want:
        raise Answer(422, {"message": "Неверный код", "errors": {"code": ["Неверный код"]}})
    u.update(phone=who[1], sms_validated=True)
    S["codes"].pop(("sms-validation", vid))
    return 204, None


@route("user", "POST", "/captcha/{cid}")
def captcha(r, cid):
    token = uuid.uuid4().hex
    S["codes"][("captcha-token", token)] = ("captcha", cid)  # what the captcha gate below takes back
    return {"token": token}


def social():  # identities linked since the start (identity key -> user id) and open social sign-in sessions
    return S.setdefault("social", {"links": {}, "sessions": {}})


def social_user(i):
    return S["users"].get(social()["links"].get(f'{i["provider"]}:{i["id"]}', i.get("user")))


def social_session(r):
    i = social()["sessions"].get(r.body.get("session_id") or "")
    if not i:
        auth_error(400, "session_expired", "Сессия входа через соцсеть устарела, войдите снова")
    return i


def social_link(r, i, u):
    social()["links"][f'{i["provider"]}:{i["id"]}'] = u["id"]
    social()["sessions"].pop(r.body["session_id"], None)
    return credentials(u)


@route("user", "POST", "/social/auth")
def social_auth(r):  # Google answers with a code (auth_code), the other providers with an access token
    b = r.body
    given = b.get("auth_code") if b.get("type") == "google" else b.get("access_token")
    i = next((i for i in D["social_identities"] if i["provider"] == b.get("type") and given and i["token"] == given), None)
    if not i:
        auth_error(400, "social_auth_failed", "Не удалось войти через соцсеть")
    u = social_user(i)
    if u:
        return credentials(u)
    sid = uuid.uuid4().hex
    social()["sessions"][sid] = i
    match = user_by_login(i["email"]) if i.get("email") else None  # an account with the profile's e-mail is offered to link
    return {"access_token": "", "refresh_token": "", "expires_in": 0, "session_id": sid,
            "social_user": {"id": i["id"], "name": i["name"], "email": i.get("email")},
            "onliner_user": match and {"id": match["id"], "name": match["name"], "email": match["email"], "avatar": img("95a5a6", 80, 80)}}


@route("user", "POST", "/social/register")
def social_register(r):
    i, email = social_session(r), (r.body.get("email") or "").strip()
    if not re.match(r"[^@\s]+@[^@\s]+\.\w+$", email):
        raise Answer(422, {"message": "Неверный e-mail", "errors": {"email": ["Неверный e-mail"]}})
    if user_by_login(email):  # as RegisterSocialErrorHandler reads it
        auth_error(400, "user_already_registered", "Этот e-mail уже зарегистрирован")
    uid = max(S["users"]) + 1
    u = S["users"][uid] = {"id": uid, "login": email, "email": email, "password": uuid.uuid4().hex, "name": i["name"],
                           "first_name": "", "last_name": "", "middle_name": "", "phone": "", "town_id": D["towns"][0]["id"], "sms_validated": False}
    return social_link(r, i, u)


@route("user", "POST", "/social/login")
def social_login(r):  # the account the profile's e-mail matched, or the one named by login, with its password
    i = social_session(r)
    u = user_by_login(r.body.get("login") or i.get("email"))
    if not u or u["password"] != r.body.get("password"):
        auth_error(400, "invalid_credentials", "Неверный логин или пароль")
    return social_link(r, i, u)


@route("user", "POST|DELETE", "/push-notification-token")
def push_token(r):
    return (200, r.body) if r.method == "POST" else (204, None)


# ---------------------------------------------------------------- user.api: catalog UserApi (user name, promo games)
@route("user", "GET", "/users/{uid}")
def user_name(r, uid):
    u = r.need_user()
    if str(u["id"]) != uid:
        fail(403, "Нет доступа")
    return {"id": u["id"], "fields": {"first_name": u["first_name"], "last_name": u["last_name"], "middle_name": u["middle_name"]}}


def promo(g, u):
    done = S["promo"].get((g["id"], u["id"])) if u else None
    return {"id": g["id"], "title": g["title"], "terms": g["terms"], "consent": "Согласен с правилами", "confirmed_at": done,
            "image": {k: img(g["color"], *map(int, k.split("x"))) for k in ("360x248", "720x496")}, "background": "#" + g["color"],
            "widget": {"title": g["title"], "image": {"72x68": img(g["color"], 72, 68), "144x136": img(g["color"], 144, 136)},
                       "font_color": "#ffffff", "background": "#" + g["color"]},
            "date_from": ts(g["from"]), "date_till": ts(g["till"]), "applications": ["android"], "platform": "android"}


@route("user", "GET", "/promo-games")
def promo_games(r):
    return [promo(g, r.user) for g in D["promo_games"]]


@route("user", "POST", "/promo-games/{gid}/confirm")
def promo_confirm(r, gid):
    u = r.need_user()
    next((g for g in D["promo_games"] if g["id"] == gid), None) or fail(404, "Розыгрыш не найден")
    if not all((r.body.get(k) or "").strip() for k in ("first_name", "last_name")):
        fail(422, "Укажите имя и фамилию", "first_name")
    if not u["sms_validated"]:
        raise Answer(422, {"errors": [{"key": "sms_validation_required", "message": "Подтвердите телефон"}]})
    S["promo"][(gid, u["id"])] = int(time.time())
    return 200, {}


# ---------------------------------------------------------------- notifications (NotificationsApi), upload.api (UploadApi)
@route("notif", "POST", "/broadcasting/token")
def broadcasting_token(r):
    u = r.need_user()
    token = uuid.uuid4().hex
    S["broadcasting"][token] = str(u["id"])  # the socket's connect takes it for this user only
    return {"user": str(u["id"]), "timestamp": str(int(time.time())), "token": token}


@route("notif", "POST", "/broadcasting/auth")
def broadcasting_auth(r):
    u = r.need_user()
    signed = {ch: {"info": "", "sign": uuid.uuid4().hex, "status": 200 if str(u["id"]) in ch or "user" not in ch else 403}
              for ch in r.body.get("channels") or []}
    client = SOCKETS.get(r.body.get("client"))
    if client and client.user == str(u["id"]):  # a connected client is subscribed to the channels signed for it
        for ch, answer in signed.items():
            if answer["status"] == 200:
                client.signed.add(ch)
                client.subscribe(None, ch)
    return signed


# The notifications socket (BackendEndpoints.SOCKET): a WebSocket on the notifications host speaking the JSON
# commands of stubs/centrifuge. Commands come as arrays of {"uid", "method", "params"}; each gets a reply with the
# same uid and method. connect (user, timestamp and a token from /broadcasting/token) answers the client id;
# subscribe answers a channel that /broadcasting/auth signed for this client; ping; publications come as "message".
SOCKET_PATH = "/centrifugo/connection/websocket"
PAYGATE_CHANNEL, CART_CHANNEL = "$paygate.user.%s", "$cart.user.%s"  # card payments', orders' events of user N
SOCKETS = {}  # client id -> Socket, while connected


class Socket:
    def __init__(self):
        self.id, self.user, self.signed, self.channels, self.out, self.lock = uuid.uuid4().hex, None, set(), set(), [], threading.Lock()
        self.woken, self.wake = socket.socketpair()  # a send wakes the socket's thread from its wait
        self.wake.setblocking(False)

    def send(self, *replies):  # queued; the socket's own thread writes them
        with self.lock:
            self.out.append(json.dumps(list(replies), ensure_ascii=False).encode())
        try:
            self.wake.send(b"!")
        except OSError:  # closed with its connection, or already woken enough
            pass

    def subscribe(self, uid, ch):
        if ch in self.signed:
            self.channels.add(ch)
            self.send({"uid": uid, "method": "subscribe", "body": {"channel": ch, "status": True}})
        else:
            self.send({"uid": uid, "method": "subscribe", "error": "permission denied", "body": {"channel": ch}})

    def command(self, c):
        uid, method, params = c.get("uid"), c.get("method"), c.get("params") or {}
        if method == "connect":
            with LOCK:
                known = S["broadcasting"].get(params.get("token")) == str(params.get("user"))
            if not known:
                return self.send({"uid": uid, "method": "connect", "error": "unauthorized"})
            self.user = str(params.get("user"))
            SOCKETS[self.id] = self
            self.send({"uid": uid, "method": "connect", "body": {"version": "stand-in", "client": self.id, "expires": False, "ttl": 0}})
        elif not self.user:
            self.send({"uid": uid, "method": method, "error": "not connected"})
        elif method == "subscribe":
            self.subscribe(uid, params.get("channel"))
        elif method == "unsubscribe":
            self.channels.discard(params.get("channel"))
            self.send({"uid": uid, "method": "unsubscribe", "body": {"channel": params.get("channel")}})
        elif method == "ping":
            self.send({"uid": uid, "method": "ping", "body": {}})
        else:
            self.send({"uid": uid, "method": method, "error": "method not found"})


def publish(user, channel, event, **data):
    """Publishes an event to a user's channel ("$paygate.user.N" for card payments, "$cart.user.N" for orders)."""
    if user is None:
        return
    ch = channel % user
    data = dict(event=event, **data)
    to = [client for client in list(SOCKETS.values()) if ch in client.channels]
    log(f"SOCKET publish to {ch} ({len(to)} subscribed): {json.dumps(data, ensure_ascii=False)}")
    for client in to:
        client.send({"method": "message", "body": {"uid": uuid.uuid4().hex, "channel": ch, "data": data}})


def ws_frame(op, payload):  # a server's frame: final, unmasked
    n = len(payload)
    head = bytes([0x80 | op, n]) if n < 126 else bytes([0x80 | op, 126]) + struct.pack(">H", n) if n < 65536 else bytes([0x80 | op, 127]) + struct.pack(">Q", n)
    return head + payload


def socket_session(h):
    """Serves one WebSocket connection on the request's own thread: reads the client's frames, writes queued replies."""
    key = h.headers.get("Sec-WebSocket-Key") or ""
    accept = base64.b64encode(hashlib.sha1((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").encode()).digest()).decode()
    h.send_response(101)
    h.send_header("Upgrade", "websocket"), h.send_header("Connection", "Upgrade"), h.send_header("Sec-WebSocket-Accept", accept)
    h.end_headers()
    h.close_connection = True
    conn, client, buf, text = h.connection, Socket(), b"", b""
    conn.settimeout(None)
    waits = select.poll()  # poll, not select: a busy stand-in's descriptors may pass select's limit
    waits.register(conn, select.POLLIN), waits.register(client.woken, select.POLLIN)
    try:
        while True:
            with client.lock:
                out, client.out = client.out, []
            for m in out:
                conn.sendall(ws_frame(0x1, m))
            if not conn.pending():  # bytes already decrypted are read at once; else wait for the client or a send
                ready = {fd for fd, _ in waits.poll(60000)}
                if client.woken.fileno() in ready:
                    client.woken.recv(4096)
                if conn.fileno() not in ready:
                    continue
            got = conn.recv(65536)
            if not got:
                return
            buf += got
            while len(buf) >= 2:
                n, i = buf[1] & 0x7F, 2
                if n >= 126:
                    i = 4 if n == 126 else 10
                    if len(buf) < i:
                        break
                    n = int.from_bytes(buf[2:i], "big")
                mask = buf[i:i + 4] if buf[1] & 0x80 else b""
                if len(buf) < i + len(mask) + n:
                    break
                fin, op, data = buf[0] & 0x80, buf[0] & 0x0F, buf[i + len(mask):i + len(mask) + n]
                buf = buf[i + len(mask) + n:]
                if mask:
                    data = bytes(b ^ mask[j % 4] for j, b in enumerate(data))
                if op == 0x8:  # close: answered with the same code
                    conn.sendall(ws_frame(0x8, data[:2]))
                    return
                if op == 0x9:
                    conn.sendall(ws_frame(0xA, data))
                elif op in (0x0, 0x1):
                    text += data
                    if fin:
                        msg, text = json.loads(text), b""
                        for c in msg if isinstance(msg, list) else [msg]:
                            client.command(c)
    except (OSError, ValueError) as e:
        log(f"SOCKET client {client.id} dropped: {e!r}")
    finally:
        SOCKETS.pop(client.id, None)
        client.woken.close(), client.wake.close()


@route("upload", "POST", "/upload")
def upload(r):
    msg = BytesParser().parsebytes(b"Content-Type: " + (r.headers.get("Content-Type") or "").encode() + b"\r\n\r\n" + r.raw)
    parts = {p.get_param("name", header="content-disposition"): p for p in msg.get_payload()} if msg.is_multipart() else {}
    tok = parts.get("token")
    if not tok or (tok.get_payload(decode=True) or b"").decode() not in S["tokens"]:
        raise Answer(401, {"message": "Unauthorized"})
    f = parts.get("file")
    data = f.get_payload(decode=True) if f else b""
    if not data:
        return 200, {"status": "error", "url": f"{UPLOAD}/upload", "errors": ["Файл не получен"], "images": None}
    fid = uuid.uuid4().hex[:16]
    S["uploads"][fid] = (data, f.get_content_type())
    url = f"{UPLOAD}/files/{fid}"
    return 200, {"status": "processed", "url": f"{UPLOAD}/uploads/{fid}", "errors": [],
                 "images": {k: url for k in ("original", "80x80", "100x100", "800x800", "1280x1280", "x80", "mobile_list")}}


@route("upload", "GET", "/uploads/{fid}")
def upload_status(r, fid):
    fid in S["uploads"] or fail(404, "Файл не найден")
    url = f"{UPLOAD}/files/{fid}"
    return {"status": "processed", "url": f"{UPLOAD}/uploads/{fid}", "errors": [],
            "images": {k: url for k in ("original", "80x80", "100x100", "800x800", "1280x1280", "x80", "mobile_list")}}


@route("upload", "GET", "/files/{fid}")
def upload_file(r, fid):
    data, ctype = S["uploads"].get(fid) or fail(404, "Файл не найден")
    return 200, data, {"Content-Type": ctype}


# ---------------------------------------------------------------- geo.api (GeoApi, written from GeoModel: towns, town, streets)
@route("geo", "GET", "/towns")
def towns(r):
    name = (r.q.get("name") or r.q.get("query") or r.q.get("search") or "").lower()
    hit = [t for t in D["towns"] if t["name"].lower().startswith(name) or name in t["name"].lower()]
    items, pg = paged(hit, r.q, 20)
    return {"towns": [town(t) for t in items], "total": len(hit), "page": pg}


@route("geo", "GET", "/towns/{tid}")
def get_town(r, tid):
    return town(TOWNS.get(int(tid)) if tid.isdigit() and int(tid) in TOWNS else fail(404, "Населённый пункт не найден"))


@route("geo", "GET", "/towns/{tid}/streets")
def streets(r, tid):
    t = TOWNS.get(int(tid)) if tid.isdigit() else None
    t or fail(404, "Населённый пункт не найден")
    name = (r.q.get("name") or r.q.get("query") or r.q.get("search") or "").lower()
    hit = [(i, s) for i, s in enumerate(t["streets"], 1) if name in s.lower()]
    items, pg = paged(hit, r.q, 20)
    return {"streets": [{"id": t["id"] * 100 + i, "name": s.split(" ", 1)[1], "type": {"id": "street", "short_name": s.split(" ", 1)[0], "full_name": s.split(" ", 1)[0]}}
                        for i, s in items], "total": len(hit), "page": pg}


# ---------------------------------------------------------------- live streams host (StreamsApi), a plain stand-in
@route("streams", "GET", "/v3/streams")
def streams_list(r):
    def stream(s):
        # previewImages[].src is a path on this host; the app puts https://api.shopstory.live in front.
        return {"id": s["id"], "name": s["title"], "status": s["state"], "categories": [s["category"]], "ownerId": s["owner"],
                "products": s["products"], ("plannedDate" if s["state"] == "planned" else "startDate"): ts(s["start"]),
                "previewImages": [{"src": "/img/34495e/360x640.png", "type": "image"}],
                "url": f'https://api.shopstory.live/player/{s["id"]}'}
    return {"status": 200, "body": {
        "plannedStreams": [stream(s) for s in D["streams"] if s["state"] == "planned"],
        "availableStreams": [stream(s) for s in D["streams"] if s["state"] != "planned"],
        "products": [{"id": k, "name": full_name(PRODS[k]), "application": r.q.get("applicationId"), "url": product(PRODS[k])["html_url"],
                      "previewImages": [{"src": img(PRODS[k]["color"], 200, 200), "type": "image"}]} for s in D["streams"] for k in s["products"]],
        "streamers": [{"id": s["owner"], "application": r.q.get("applicationId"), "profile": {"nickname": s["owner"], "avatar": {"src": img("95a5a6", 80, 80)}}}
                      for s in D["streams"]],
        "categories": D["stream_categories"]}}


@route("streams", "GET", "/player/{sid}")
def stream_player(r, sid):
    return 200, f"<html><body><h1>Stream {sid}</h1><p>Live-stream player stand-in.</p></body></html>".encode(), {"Content-Type": "text/html; charset=utf-8"}


# ---------------------------------------------------------------- placeholder images
@route("img", "GET", "/img/{color}/{size}")
@route("streams", "GET", "/img/{color}/{size}")
def image(r, color, size):
    m = re.match(r"(\d+)x(\d+)\.png$", size)
    if not m or not re.match(r"[0-9a-fA-F]{6}$", color):
        fail(404, "Нет изображения")
    return 200, png(bytes.fromhex(color), int(m.group(1)), int(m.group(2))), {"Content-Type": "image/png", "Cache-Control": "max-age=86400"}


# ---------------------------------------------------------------- paygate.api (PayGateApi): a plain stand-in, never pays by itself
PUBKEY = os.path.join(HERE, "run", "paygate.pub.b64")
PRIVKEY = os.path.join(HERE, "run", "paygate.key")


def decrypt(text):
    """Card fields come RSA-encrypted with the merchant key; openssl decrypts them. Plain text passes through."""
    text = re.sub(r"^\$[^$]*\$", "", text)  # the app's client-side encryption prefix, "$<scheme>_<version>$"
    try:
        out = subprocess.run(["openssl", "pkeyutl", "-decrypt", "-inkey", PRIVKEY, "-pkeyopt", "rsa_padding_mode:pkcs1"],
                             input=base64.b64decode(text, validate=True), capture_output=True, timeout=10)
        return out.stdout.decode() if out.returncode == 0 else text
    except (ValueError, OSError, subprocess.SubprocessError):
        return text


def card(c):
    return dict(c, is_expired=False, verification_value_required=True, is_last_used=c.get("is_last_used", False))


@route("paygate", "GET", "/merchants/{mid}")
def merchant(r, mid):
    r.need_user()
    return {"public_key": open(PUBKEY).read().strip()}


@route("paygate", "GET|POST", "/cards")
def cards(r):
    u = r.need_user()
    mine = S["cards"].setdefault(u["id"], {})
    if r.method == "GET":  # the user's active co-brand card is one of the user's cards, of type "tellenix"
        return [card(c) for c in mine.values()] + [card(c) for c in [cobrand_card(u)] if c]
    e = r.body.get("encrypted_card") or {}
    number = re.sub(r"\D", "", decrypt(e.get("number") or ""))
    if len(number) < 12:
        fail(422, "Неверный номер карты", "number")
    cid = uuid.uuid4().hex[:12]
    mine[cid] = {"id": cid, "brand": "visa" if number[0] == "4" else "master", "sub_brand": None, "type": e.get("type") or "regular",
                 "product": None, "first_1": number[0], "last_4": number[-4:], "exp_month": int(decrypt(e.get("exp_month") or "1") or 1),
                 "exp_year": int(decrypt(e.get("exp_year") or "2030") or 2030)}
    log(f"CARD {cid} added for user {u['id']}: *{number[-4:]}; 3-D Secure stand-in page {PAYGATE}/3ds/{cid}")
    return 201, {"id": cid}


@route("paygate", "GET", "/cards/{cid}")
def card_info(r, cid):
    u = r.need_user()
    c = S["cards"].get(u["id"], {}).get(cid) or (cobrand_card(u) if (cobrand_card(u) or {}).get("id") == cid else None) or fail(404, "Карта не найдена")
    return card(c)


@route("paygate", "GET", "/(?P<kind>3ds|by-parts)/(?P<ref>[^/]+)")
def secure_page(r, kind, ref):
    o = S["orders"].get(S["secure"].get(ref)) if kind == "3ds" else None
    if o:  # a card payment waiting for its 3-D Secure: the page's button confirms it (POST to this page's address)
        return 200, (f"<html><body><h1>3-D Secure (payment gateway stand-in)</h1><p>Payment {ref} of order {o['key']}.</p>"
                     f"<form method=\"post\" action=\"/3ds/{ref}\"><button type=\"submit\">Подтвердить</button></form>"
                     f"</body></html>").encode(), {"Content-Type": "text/html; charset=utf-8"}
    return 200, (f"<html><body><h1>Payment gateway stand-in ({kind})</h1><p>Reference {ref}. This page confirms nothing; "
                 f"a test marks a payment paid with POST https://127.0.0.1/__test/paid.</p></body></html>").encode(), {"Content-Type": "text/html; charset=utf-8"}


@route("paygate", "POST", "/3ds/{ref}")
def secure_confirm(r, ref):
    """The 3-D Secure page's confirm: authorizes the payment and leads to the order's return url."""
    o = S["orders"].get(S["secure"].pop(ref, None))
    o and o["payment"].get("request_id") == ref and o["payment"]["status"] == "authorizing" or fail(404, "Платёж не ждёт подтверждения")
    pay(o, "authorized")
    return 303, b"", {"Location": RETURN_URL + o["key"]}


def tellenix_of(u):
    return S["tellenix"].setdefault(u["id"], {"card": None})


def cobrand_card(u):  # the user's co-brand card while it is active, else None
    c = u and tellenix_of(u)["card"]
    return {k: v for k, v in c.items() if k != "created"} if c and c["status"] == "active" else None


def sms_session(u, t):
    t["bank_user_id"] = t.get("bank_user_id") or f"bank-{u['id']}"
    code("tellenix", u["id"], 6)
    return {"bank_user_id": t["bank_user_id"], "sms_expires_at": int(time.time()) + 300, "sms_locked_time": 60}


def check_code(kind, key, given, field="auth_code"):
    if not given or given != S["codes"].get((kind, str(key))):
        raise Answer(422, {"message": "Неверный код", "errors": {field: ["Неверный код из SMS"]}})


@route("paygate", "GET", "/tellenix")
def tellenix(r):
    t = tellenix_of(r.need_user())
    if not t["card"] and t.get("process"):
        # Registered with the SMS code, the contract not yet signed: the issue is begun, with no status or card yet.
        return {"id": t["process"], "status": None, "card": None, "created_at": None, "updated_at": None}
    c = t["card"] or fail(404, "Карта не выпущена")
    return {"id": c["id"], "status": c["status"], "card": card(c), "created_at": c["created"], "updated_at": c["created"]}


@route("paygate", "GET", "/tellenix/balance")
def tellenix_balance(r):
    t = tellenix_of(r.need_user())
    t["card"] or fail(404, "Карта не выпущена")
    return {"balance": money(t.get("balance", 0)), "loyalty": money(t.get("loyalty", 0))}


@route("paygate", "POST", "/tellenix/identify")
def tellenix_identify(r):
    u, b = r.need_user(), r.body
    if not all(b.get(k) for k in ("first_name", "last_name", "phone")):
        fail(422, "Заполните имя, фамилию и телефон", "phone")
    return sms_session(u, tellenix_of(u))


@route("paygate", "POST", "/tellenix/(?P<what>card-identify|send-sms)")
def tellenix_sms(r, what):
    u = r.need_user()
    return sms_session(u, tellenix_of(u))


@route("paygate", "POST", "/tellenix/register")
def tellenix_register(r):
    u = r.need_user()
    check_code("tellenix", u["id"], r.body.get("auth_code"))
    t = tellenix_of(u)
    t["process"] = uuid.uuid4().hex
    # A user whose bank profile (data.json "bank_profile") lacks the birth place or the registration address: the
    # process is begun, and the bank names what the contract's signing has to bring (profile_data).
    missing = [k for k, v in (u.get("bank_profile") or {}).items() if not v]
    if missing:
        raise Answer(400, {"id": "tellenix.missing_profile_data", "title": "Не хватает данных профиля", "detail": "Укажите недостающие данные",
                           "meta": {"process_id": t["process"], "missing_data": missing, "sign_expiration_time": 600}})
    return {"process_id": t["process"], "sign_expiration_time": 600}


@route("paygate", "POST", "/tellenix/sign")
def tellenix_sign(r):
    u = r.need_user()
    t = tellenix_of(u)
    if not t.get("process") or r.body.get("process_id") != t["process"]:
        fail(422, "Процесс не найден", "process_id")
    given = r.body.get("profile_data") or {}
    needs = {"birth_place": ("country_code", "place"), "registration_address": ("country_code", "place", "street", "house")}
    missing = [k for k, v in (u.get("bank_profile") or {}).items() if not v]
    for k in missing:
        if not all((given.get(k) or {}).get(f) for f in needs[k]):
            fail(422, "Укажите место рождения и адрес регистрации", k)
    if missing:  # a copy: data.json's own entry stays as it is
        u["bank_profile"] = dict(u["bank_profile"], **{k: given[k] for k in missing})
    t["card"] = {"id": uuid.uuid4().hex[:12], "status": "active", "brand": "mastercard", "sub_brand": "world", "type": "tellenix", "product": "tellenix",
                 "first_1": "5", "last_4": f"{u['id'] % 10000:04d}", "exp_month": 12, "exp_year": 2030, "created": int(time.time())}
    return 200, {}


@route("paygate", "POST", "/tellenix/(?P<what>card-details|card-issue)")
def tellenix_card(r, what):
    u = r.need_user()
    t = tellenix_of(u)
    c = t["card"] or fail(404, "Карта не выпущена")
    check_code("tellenix", u["id"], r.body.get("auth_code"))
    if what == "card-issue":
        c["last_4"] = f'{(int(c["last_4"]) + 1) % 10000:04d}'
        return 200, {}
    return {"number": f'5{u["id"]:011d}{c["last_4"]}'[-16:], "exp_month": f'{c["exp_month"]:02d}', "exp_year": str(c["exp_year"]),
            "holder": f'{u["first_name"]} {u["last_name"]}', "phone": u["phone"]}


def dictionary(i, name):
    return {"id": str(i), "code": str(i), "name": name, "title": name}


@route("paygate", "GET", "/tellenix/dictionaries/countries")
def countries(r):
    r.need_user()
    return [{"code": c["code"], "name": c["name"]} for c in D["bank_countries"]]


@route("paygate", "GET", "/tellenix/dictionaries/cities")
def bank_cities(r):
    r.need_user()
    q = (r.q.get("query") or "").lower()
    return [{"region": dictionary(t["region_id"], t["region"]), "area": dictionary(t["district_id"], t["district"]), "city": dictionary(t["id"], t["name"]),
             "address": f'{t["name"]}, {t["region"]}'} for t in D["towns"] if q in t["name"].lower()]


@route("paygate", "GET", "/tellenix/dictionaries/cities/{tid}/streets")
def bank_streets(r, tid):
    r.need_user()
    t = TOWNS.get(int(tid)) if tid.isdigit() else None
    q = (r.q.get("query") or "").lower()
    return [{"region": dictionary(t["region_id"], t["region"]), "area": dictionary(t["district_id"], t["district"]), "city": dictionary(t["id"], t["name"]),
             "street_type": dictionary(1, s.split(" ", 1)[0]), "street": dictionary(t["id"] * 100 + i, s.split(" ", 1)[1]), "address": f'{t["name"]}, {s}'}
            for i, s in enumerate(t["streets"] if t else [], 1) if q in s.lower()]


@route("paygate", "POST", "/p2p/(?P<kind>card|new-card)")
def p2p(r, kind):
    u, b = r.need_user(), r.body
    # The app sends the amount as it shows it, with a decimal comma ("20,00").
    amount = float(str((b.get("payment") or {}).get("amount") or 0).replace(",", "."))
    if amount <= 0:
        fail(422, "Укажите сумму", "payment")
    # The sender card's fields come encrypted with the transfer key; one that does not decrypt counts as missing.
    c = {k: d for k, v in (b.get("sender_card") or {}).items() if k != "id" and isinstance(v, str) for d in [decrypt(v)] if d != v}
    if kind == "card" and (b.get("sender_card") or {}).get("id") not in S["cards"].get(u["id"], {}):
        fail(404, "Карта не найдена")
    if kind == "new-card" and (len(re.sub(r"\D", "", c.get("number", ""))) < 12 or not c.get("exp_month", "").isdigit() or not c.get("exp_year", "").isdigit()):
        fail(422, "Неверные данные карты", "sender_card.number")
    if not re.fullmatch(r"\d{3,4}", c.get("verification_value", "")):
        fail(422, "Неверный код CVV", "sender_card.verification_value")
    tid = uuid.uuid4().hex[:12]
    S["p2p"][tid] = {"user": u["id"], "amount": amount, "status": "created"}
    return {"id": tid, "commission": money(0), "recipient_name_required": False}


@route("paygate", "POST", "/p2p/transaction/{tid}/confirm")
def p2p_confirm(r, tid):
    x = S["p2p"].get(tid) or fail(404, "Перевод не найден")
    x["status"] = "authorizing"
    return {"id": tid, "authorizationUrl": f"{PAYGATE}/3ds/{tid}"}


# ---------------------------------------------------------------- cart.api (CartApi, CartApiCoroutines): cart, checkout, orders
def cart_position(c, uid):
    p, s = offer_of(c["position_id"])
    return {"id": c["id"], "user_id": uid, "shop_id": s["id"], "shop_url": f'{SHOPAPI}/shops/{s["id"]}', "product_id": p["id"],
            "product_url": f'{CAT}/products/{p["key"]}', "position_id": c["position_id"], "product_key": p["key"], "quantity": c["quantity"],
            "created_at": c["created"], "position": offer(p, s), "product": product(p), "price": money(float(p["offers"][str(s["id"])]) * c["quantity"])}


def cart_groups(cart, uid):
    groups = []
    for sid in dict.fromkeys(offer_of(c["position_id"])[1]["id"] for c in cart):
        s, mine = SHOPS[sid], [c for c in cart if offer_of(c["position_id"])[1]["id"] == sid]
        rows, short = [], {}
        for i, c in enumerate(mine):
            p = offer_of(c["position_id"])[0]
            o, left = offer(p, s), stock_of(p, s)
            if left is not None and c["quantity"] > left:  # the shop has fewer units than asked: keyed by the position's index
                short[str(i)] = ([{"code": "position_qty_available", "message": f"В наличии {left} шт."}] if left else
                                 [{"code": "remove_this_position_for_checkout", "message": "Удалите товар, чтобы оформить заказ"},
                                  {"code": "position_qty_available", "message": "Нет в наличии"}])
            rows.append({"id": c["id"], "user_id": uid, "product_id": p["id"], "position_id": c["position_id"], "quantity": c["quantity"],
                         "created_at": c["created"], "total_price": money(float(p["offers"][str(sid)]) * c["quantity"]),
                         "total_installment_prices": installment(s, float(p["offers"][str(sid)]) * c["quantity"]),
                         "position": dict(o, price=o["position_price"], quantity_left=99 if left is None else left), "product": product(p)})
        d = delivery(s)
        general = ({"code": "edit_position_quantity_for_checkout", "message": "Измените количество товаров, чтобы оформить заказ"}
                   if all(len(e) == 1 for e in short.values()) else {"code": "remove_positions_for_checkout", "message": "Удалите недоступные товары, чтобы оформить заказ"})
        groups.append({"type": "prime" if s is PRIME["shop"] else "regular", "shop": shop(s), "positions": rows, "total_positions_quantity": sum(c["quantity"] for c in mine),
                       "total_positions_price": money(sum(float(r["total_price"]["amount"]) for r in rows)),
                       "total_installment_prices": installment(s, sum(float(r["total_price"]["amount"]) for r in rows)),
                       "parameters": {"is_online_payment_available": "online" in s["payments"], "can_proceed_with_order": not short},
                       "delivery": {"courier": d["courier"], "pickup_point": d["pickup_point"]},
                       "errors": {"general": [general], "positions": short} if short else None})
        back = sum(cashback_of(offer_of(c["position_id"])[0], sid) * c["quantity"] for c in mine)
        if back:  # the co-brand card's cashback on the group's goods, at the highest percent among them
            groups[-1]["total_tellenix_info"] = {"cashback_percentage": max(offer_of(c["position_id"])[0].get("cashback", {}).get(str(sid), 0) for c in mine),
                                                 "cashback": money(back)}
        if s is PRIME["shop"]:
            first = prime_slots()[0]
            groups[-1]["prime_info"] = {"courier": {"delivery_price": money(s["delivery_price"]),
                                                    "nearest_time_slot": {"date_human": time.strftime("%d.%m", time.gmtime(first["start_at"])), "date": first["id"][:10]}}}
    return {"position_groups": groups}


def stock_of(p, s):  # the units the shop has of the product (data.json "stock" by shop id), None when it is not counted
    return p.get("stock", {}).get(str(s["id"]))


def prime_slots():
    """The prime courier's windows of the next PRIME["days"] days (UTC); the "full" windows of the first day are taken."""
    day0, out = int(time.time()) // 86400 * 86400, []
    for d in range(1, PRIME["days"] + 1):
        for a, b in PRIME["windows"]:
            start, end = (day0 + d * 86400 + int(x[:2]) * 3600 + int(x[3:]) * 60 for x in (a, b))
            out.append({"id": time.strftime("%Y-%m-%dT", time.gmtime(start)) + a, "start_at": start, "end_at": end,
                        "is_available": not (d == 1 and a in PRIME["full"])})
    return out


def add_to(cart, b):
    pos = b.get("position_id") or (f'{find_product(b.get("product_key") or str(b.get("product_id")))["id"]}-{b.get("shop_id")}')
    offer_of(pos)
    qty = max(1, int(b.get("quantity") or 1))
    c = next((c for c in cart if c["position_id"] == pos), None)
    if c:
        c["quantity"] += qty
    else:
        c = {"id": nid(), "position_id": pos, "quantity": qty, "created": int(time.time())}
        cart.append(c)
    return c


def set_quantities(cart, b):
    for x in b.get("positions") or []:
        c = next((c for c in cart if c["position_id"] == x.get("position_id")), None)
        if c and int(x.get("quantity") or 0) > 0:
            c["quantity"] = int(x["quantity"])
        elif c:
            cart.remove(c)


def remove_from(cart, b):
    gone = {x.get("position_id") for x in b.get("positions") or []}
    cart[:] = [c for c in cart if c["position_id"] not in gone]


def user_cart(r):
    return S["carts"].setdefault(r.need_user()["id"], [])


def guest_cart(cid):
    return S["detached"].get(cid) if cid in S["detached"] else fail(404, "Корзина не найдена")


@route("cart", "GET|POST", "/positions")
def positions(r):
    cart = user_cart(r)
    if r.method == "POST":
        return 201, cart_position(add_to(cart, r.body), r.user["id"])
    return [cart_position(c, r.user["id"]) for c in cart]


@route("cart", "PATCH|DELETE", "/positions")
def change_positions(r):
    cart = user_cart(r)
    (set_quantities if r.method == "PATCH" else remove_from)(cart, r.body)
    return [cart_position(c, r.user["id"]) for c in cart] if r.method == "PATCH" else (204, None)


@route("cart", "POST", "/positions/merge")
def merge(r):
    cart = user_cart(r)
    for x in r.body.get("positions") or []:
        if not any(c["position_id"] == x.get("position_id") for c in cart):
            add_to(cart, x)
    return 200, {}


@route("cart", "GET", "/v2/positions")
def positions_v2(r):
    return cart_groups(user_cart(r), r.user["id"])


@route("cart", "GET", "/users/{uid}/positions/summary")
def summary(r, uid):
    cart = S["carts"].get(int(uid), []) if uid.isdigit() else []
    return {"total": {"quantity": len(cart)}, "quantity": sum(c["quantity"] for c in cart)}


@route("cart", "POST", "/detached-cart/add")
def guest_first(r):
    cid = uuid.uuid4().hex
    S["detached"][cid] = []
    add_to(S["detached"][cid], r.body)
    return 201, {"cart_id": cid}


@route("cart", "POST", "/detached-cart/{cid}/add")
def guest_add(r, cid):
    add_to(guest_cart(cid), r.body)
    return {"cart_id": cid}


@route("cart", "PATCH", "/detached-cart/{cid}/quantity")
def guest_quantity(r, cid):
    set_quantities(guest_cart(cid), r.body)
    return {"cart_id": cid}


@route("cart", "DELETE", "/detached-cart/{cid}")
def guest_remove(r, cid):
    remove_from(guest_cart(cid), r.body)
    return 204, None


@route("cart", "GET", "/v2/detached-cart/{cid}")
def guest_positions(r, cid):
    return cart_groups(guest_cart(cid), None)


# checkout flow state: one per user or guest cart, for the positions of one shop
def state_of(key, cart, contacts):
    st = S["checkout"].get(key)
    if not st:
        first = offer_of(cart[0]["position_id"])[1]["id"] if cart else None
        st = S["checkout"][key] = {"state_id": uuid.uuid4().hex, "delivery_type": "courier", "address": None, "pickup_point": None,
                                   "contacts": contacts, "payment": None, "comment": None, "time_slot": None, "phone_validated": None,
                                   "positions": [c["position_id"] for c in cart if offer_of(c["position_id"])[1]["id"] == first]}
    return st


def state_sums(st, cart):
    """A checkout state's positions in the cart, their shop, the goods' sum and the courier's fee (the total is the last two)."""
    mine = [c for c in cart if c["position_id"] in st["positions"]]
    s = offer_of(mine[0]["position_id"])[1] if mine else None
    goods = sum(float(offer_of(c["position_id"])[0]["offers"][str(s["id"])]) * c["quantity"] for c in mine) if s else 0
    return mine, s, goods, courier_price([s], (st["address"] or {}).get("geo_town_id")) if s and st["delivery_type"] in ("courier", "courier_prime") else 0


def state_json(st, cart, uid):
    mine, s, goods, fee = state_sums(st, cart)
    j = {k: st[k] for k in ("state_id", "delivery_type", "address", "pickup_point", "contacts", "payment", "comment", "time_slot")}
    st["seen"] = {c["position_id"]: s and offer_of(c["position_id"])[0]["offers"][str(s["id"])] for c in mine}  # the prices this answer shows
    terms = s.get("by_parts_terms", []) if s and "by_parts" in s["payments"] else []  # the shop's by-parts terms, each paid monthly
    if (st["payment"] or {}).get("by_parts"):
        chosen = by_parts_of(st["payment"]["by_parts"]["term"], goods + fee)
        j["payment"] = dict(st["payment"], by_parts=chosen)
        j["installment_info"] = {"term": chosen["term"], "per_month_payment": chosen["monthly_payment"]}  # the chosen term's price block
    card = installment(s, goods + fee) if s else None  # the installment card's price of the whole, when the shop takes the card
    back = sum(cashback_of(offer_of(c["position_id"])[0], s["id"]) * c["quantity"] for c in mine)  # the co-brand card's cashback on the goods
    if card and (st["payment"] or {}).get("type") == "raldavia":
        j["installment_info"] = {"term": card["raldavia_price"]["term"], "per_month_payment": money(card["raldavia_price"]["amount_per_month"])}
    j.update(positions=[cart_position(c, uid) for c in mine], payment_type_options=ptypes(s) if s else None,
             payment_methods=[{"name": "online_card", "title": "Картой онлайн", "methods": [{"type": "online", "title": "Картой онлайн", "available": "online" in s["payments"], "constraints": []}]},
                              *([{"name": "online_installment_card", "title": D["payment_titles"]["raldavia"], "methods": [{"type": "raldavia", "title": D["payment_titles"]["raldavia"], "available": True, "constraints": []}]}] if card else []),
                              *([{"name": "by_parts", "title": D["payment_titles"]["by_parts"], "methods": [{"type": "by_parts", "title": D["payment_titles"]["by_parts"], "available": True, "constraints": []}]}] if terms else []),
                              {"name": "offline", "title": "При получении", "methods": [{"type": t, "title": D["payment_titles"][t], "available": True, "constraints": []}
                                                                                       for t in s["payments"] if t in ("cash", "terminal", "cashless")]}] if s else [],
             delivery_term=state_days(s, st) if s else None, delivery_price=money(fee), total_cost=money(goods + fee), total_regular_price=money(goods),
             errors=None, notices=None, actual_values=None, general_errors=[] if mine else ["Корзина пуста"],
             delivery_type_options={"courier": True, "courier_prime": s is PRIME["shop"], "pickup_point": bool(s and s["points"]), "pickup_point_prime": False},
             promotions=None, applied_promotions=None, by_parts_info=[by_parts_of(t, goods + fee) for t in terms], total_installment_prices=card,
             tellenix_info={"cashback": money(back), "is_max_cashback": False} if back else None)
    return j


def by_parts_of(t, cost):  # a by-parts term, with its monthly payment of the cost
    return {"term": t, "monthly_payment": money(cost / t)}


def patch_state(st, cart, b):
    for k in ("delivery_type", "address", "pickup_point", "contacts", "payment", "comment", "time_slot"):
        if b.get(k) is not None:
            st[k] = b[k]
    if b.get("positions"):
        ids = [x.get("position_id") for x in b["positions"] if isinstance(x, dict)]
        st["positions"] = [c["position_id"] for c in cart if c["position_id"] in ids]
    elif b.get("delivery_type") == "courier_prime":  # the app names no positions: the prime courier takes the cart's prime group
        st["positions"] = [c["position_id"] for c in cart if offer_of(c["position_id"])[1] is PRIME["shop"]]
    pid = (st["pickup_point"] or {}).get("id")
    if pid:  # the client sends the id; the state answers with the whole point of that shop
        found = [point(pt, s) for s in D["shops"] for pt in s["points"] if pt["id"] == pid and any(p.endswith(f'-{s["id"]}') for p in st["positions"])]
        st["pickup_point"] = found[0] if found else None
    a = st["address"]
    if a and a.get("geo_town_id"):  # the client sends the town's id and the address fields; the state names the town and sums the address up, as an order's does
        st["address"] = dict(a, geo_town=town_name(a["geo_town_id"]), summary=address_line(a))
    tid = (st["time_slot"] or {}).get("id")
    if tid:  # the client sends the prime slot's id; the state answers with the whole slot
        st["time_slot"] = next((x for x in prime_slots() if x["id"] == tid), None)


def user_contacts(u):
    return {"first_name": u["first_name"], "last_name": u["last_name"], "middle_name": u["middle_name"], "email": u["email"], "phone": u["phone"]}


@route("cart", "GET|PATCH|DELETE", "/checkout-flow-state")
def checkout(r):
    cart, u = user_cart(r), r.user
    if r.method == "DELETE":
        S["checkout"].pop(u["id"], None)
        return 204, None
    st = state_of(u["id"], cart, user_contacts(u))
    if r.method == "PATCH":
        patch_state(st, cart, r.body)
    return state_json(st, cart, u["id"])


@route("cart", "GET", "/checkout-flow-state/tellenix-balance-info")
def checkout_tellenix(r):
    u = r.need_user()
    t = tellenix_of(u)
    if not t["card"]:
        return {"tellenix_balance_info": None}
    # the checkout state's total against the card's balance (and loyalty); none missing when it covers the total
    total, bal, loy = round(sum(state_sums(state_of(u["id"], user_cart(r), user_contacts(u)), user_cart(r))[2:]), 2), t.get("balance", 0), t.get("loyalty", 0)
    short = lambda have: money(total - have) if total > have else None
    return {"tellenix_balance_info": {"real_balance": money(bal), "loyalty_balance": money(loy),
                                      "loyalty_for_use": money(min(loy, total)), "missing_amount_using_loyalty": short(bal + loy), "missing_amount_no_loyalty": short(bal), "promotions": {}}}


@route("cart", "GET|PATCH", "/{cid}/detached-checkout-flow-state")
def guest_checkout(r, cid):
    cart = guest_cart(cid)
    st = state_of(("guest", cid), cart, None)
    if r.method == "PATCH":
        # The cart's first patch carries no state id (the app learns it from this answer); a given one must match.
        if r.q.get("detached_state_id") not in (None, st["state_id"]):
            fail(422, "Неверный идентификатор оформления", "detached_state_id")
        patch_state(st, cart, r.body)
    return state_json(st, cart, None)


def guest_state(r):
    sid = r.q.get("detached_state_id")
    key = next((k for k, st in S["checkout"].items() if st["state_id"] == sid), None)
    return key, (S["checkout"][key] if key else fail(404, "Оформление не найдено"))


@route("cart", "DELETE", "/detached-checkout-flow-state")
def guest_checkout_delete(r):
    key, _ = guest_state(r)
    S["checkout"].pop(key)
    return 204, None


@route("cart", "POST", "/detached-checkout-flow-state/sms-validation")
def guest_phone(r):
    key, st = guest_state(r)
    phone = re.sub(r"[^\d+]", "", r.body.get("phone") or "")
    if len(phone) < 9:
        fail(422, "Неверный номер телефона", "phone")
    st["phone_pending"] = phone
    code("guest-phone", st["state_id"])
    log(f"SMS to {phone}: code above")
    return {"attempts": 3, "interval": 60}


@route("cart", "POST", "/detached-checkout-flow-state/sms-validation/confirm")
def guest_phone_confirm(r):
    key, st = guest_state(r)
    check_code("guest-phone", st["state_id"], r.body.get("code"), "code")
    st["phone_validated"] = st.pop("phone_pending", None)
    st["contacts"] = dict(st["contacts"] or {}, phone=st["phone_validated"])
    return 204, None


@route("cart", "DELETE", "/validated-phone/detached-checkout-flow-state")
def guest_phone_delete(r):
    key, st = guest_state(r)
    st["phone_validated"] = None
    return 204, None


# delivery info and addresses
def address_line(a):  # an address's street line, as an order and the checkout state name it
    return ", ".join(filter(None, (a.get("street"), a.get("building"), a.get("apartment"))))


def town_name(tid):
    return TOWNS[tid]["name"] if tid in TOWNS else ""


def quote_positions(b):
    return [(offer_of(x.get("position_id")), int(x.get("quantity") or 1)) for x in b.get("positions") or []]


@route("cart", "POST", "/(?P<kind>courier-delivery-info|courier-prime-delivery-info)")
def courier_info(r, kind):
    rows = quote_positions(r.body)
    if kind == "courier-prime-delivery-info":  # keyed by the client's address ids, with the prime courier's windows
        s = PRIME["shop"]
        return {"courier": {aid: {"delivery_time_in_days": s["delivery_days"], "delivery_price": money(courier_price([s], None)),
                                  "is_all_positions_can_be_delivered": bool(rows) and all(x is s for (p, x), q in rows),
                                  "is_error_retrieve_delivery_info": False, "payment_types": ptypes(s), "time_slots": prime_slots()}
                            for aid in r.body.get("coordinates") or {}}}
    towns_ = r.body.get("town_ids") or [D["towns"][0]["id"]]
    shops_ = {s["id"]: s for (p, s), q in rows}
    out = {}
    for tid in towns_:
        out[str(tid)] = {"delivery_time_in_days": courier_days(shops_.values(), tid), "delivery_price": money(courier_price(shops_.values(), tid)),
                         "is_all_positions_can_be_delivered": bool(rows) and kind == "courier-delivery-info", "is_error_retrieve_delivery_info": False,
                         "payment_types": ptypes(next(iter(shops_.values()))) if shops_ else None, "time_slots": []}
    return {"courier": out}


@route("cart", "POST", "/pickup-points-delivery-info")
def pickup_info(r):
    shops_ = {s["id"]: s for (p, s), q in quote_positions(r.body)}
    return {"pickup_point": [point(pt, s) for s in shops_.values() for pt in s["points"]]}


@route("cart", "GET|PUT", "/delivery-town")
def delivery_town(r):
    u = r.need_user()
    if r.method == "PUT":
        tid = r.body.get("geo_town_id")
        tid in TOWNS or fail(422, "Неизвестный населённый пункт", "geo_town_id")
        S["delivery_town"][u["id"]] = tid
        return 204, None
    t = TOWNS[S["delivery_town"].get(u["id"], u["town_id"])]
    return {"town_id": t["id"], "town_string": t["name"], "district_id": t["district_id"], "region_id": t["region_id"]}


def own_addresses(r, uid):
    if str(r.need_user()["id"]) != uid:
        fail(403, "Нет доступа")
    return S["addresses"].setdefault(r.user["id"], {})


def check_address(b):  # the fields a courier needs, keyed as the address form marks its fields
    f, c = b.get("address_fields") or {}, b.get("contacts") or {}
    errors = {k: [m] for k, m, ok in (("geo_town_id", "Укажите населённый пункт", b.get("geo_town_id") in TOWNS),
                                      ("address_fields.street", "Укажите улицу", (f.get("street") or "").strip()),
                                      ("address_fields.building", "Укажите номер дома", (f.get("building") or "").strip()),
                                      ("contacts.first_name", "Укажите имя", (c.get("first_name") or "").strip()),
                                      ("contacts.phone", "Укажите номер телефона", len(re.sub(r"\D", "", c.get("phone") or "")) >= 12)) if not ok}
    if errors:
        raise Answer(422, {"message": next(iter(errors.values()))[0], "errors": errors})


@route("cart", "GET|POST", "/users/{uid}/addresses")
def addresses(r, uid):
    mine = own_addresses(r, uid)
    if r.method == "GET":
        return [a for a in mine.values() if a.get("type", "cart_delivery") == (r.q.get("type") or "cart_delivery")]
    b = r.body
    check_address(b)
    aid = nid()
    mine[aid] = dict(b, id=aid, type=b.get("type") or "cart_delivery", city=town_name(b["geo_town_id"]),
                     address=f'{b["address_fields"]["street"]}, {b["address_fields"].get("building", "")}', is_default=not mine)
    return 201, {}


@route("cart", "PATCH|DELETE", "/users/{uid}/addresses/{aid}")
def address(r, uid, aid):
    mine = own_addresses(r, uid)
    a = mine.get(int(aid)) if aid.isdigit() else None
    a or fail(404, "Адрес не найден")
    if r.method == "DELETE":
        del mine[a["id"]]
    else:
        b = {k: v for k, v in r.body.items() if v is not None and k != "id"}
        check_address(dict(a, **b))
        a.update(b)
    return 204, None


# orders
STATUS_TEXT = {"new": "Новый", "confirmed": "Подтверждён", "processing": "В обработке", "shipping": "Доставляется", "delivered": "Доставлен",
               "user_canceled": "Отменён покупателем", "shop_canceled": "Отменён магазином", "expired": "Истёк срок", "system_canceled": "Отменён"}


def new_order(st, cart, user):
    mine, s, _, fee = state_sums(st, cart)
    errors = {}
    if not mine:
        errors["positions"] = ["Нет товаров для заказа"]
    if st["delivery_type"] == "courier" and not (st["address"] or {}).get("street"):
        errors["address"] = ["Укажите адрес доставки"]
    if st["delivery_type"] == "pickup_point" and not (st["pickup_point"] or {}).get("id"):
        errors["pickup_point"] = ["Выберите пункт выдачи"]
    if not (st["payment"] or {}).get("type"):
        errors["payment"] = ["Выберите способ оплаты"]
    if user is None and not st["phone_validated"]:
        errors["phone"] = ["Подтвердите номер телефона"]
    for c in mine:
        p, s = offer_of(c["position_id"])
        if stock_of(p, s) is not None and c["quantity"] > stock_of(p, s):
            errors["quantity"] = [f'{full_name(p)}: в наличии {stock_of(p, s)} шт.']
    if errors:
        raise Answer(422, {"message": next(iter(errors.values()))[0], "errors": errors})
    # a price changed since the checkout state last showed it: 409, and the client reloads the state (which then shows the new price)
    if any(p != offer_of(pid)[0]["offers"][str(offer_of(pid)[1]["id"])] for pid, p in st.get("seen", {}).items() if pid in st["positions"]):
        raise Answer(409, {"message": "Цена изменилась", "errors": [{"key": "checkout_prices_changed", "message": "Цена изменилась, проверьте заказ"}]})
    c, a = st["contacts"] or {}, st["address"] or {}
    o = {"key": str(nid()), "encrypted": uuid.uuid4().hex, "user": user and user["id"], "shop": s["id"], "created": int(time.time()),
         "positions": [(x["position_id"], x["quantity"]) for x in mine], "status": "new", "log": [("new", int(time.time()), None)],
         "payment": dict(st["payment"], status="not_paid", preauthorized=False, custom_bepaid_terminal_id=s["id"],
                         by_tellenix=bool(cobrand_card(user)) and st["payment"].get("card_id") == cobrand_card(user)["id"]),
         "comment": st["comment"], "fee": fee,
         "contact": {"name": f'{c.get("first_name", "")} {c.get("last_name", "")}'.strip(), "email": c.get("email"), "first_name": c.get("first_name"),
                     "last_name": c.get("last_name"), "middle_name": c.get("middle_name"), "phone": c.get("phone")},
         "delivery": {"type": st["delivery_type"], "geo_town_id": a.get("geo_town_id"), "city": town_name(a.get("geo_town_id")),
                      "address": address_line(a), "price": money(fee),
                      "days": state_days(s, st), "delivery_comment": a.get("comment"),
                      "address_fields": {k: a.get(k) or "" for k in ("street", "building", "apartment", "block", "entrance", "floor", "comment")} if a else None,
                      "pickup_point": st["pickup_point"] if st["delivery_type"] == "pickup_point" else None,
                      "prime_info": {"time_slot": st["time_slot"]} if st["delivery_type"] == "courier_prime" else None}}
    S["orders"][o["key"]] = o
    cart[:] = [x for x in cart if x not in mine]
    log(f"ORDER {o['key']} (guest key {o['encrypted']}) by {'user ' + str(user['id']) if user else 'guest'}: payment {o['payment']['type']}, not paid")
    return o


def fake_delivery_offered(o):
    """A delivered order not paid online (the app counts online, raldavia and by_parts as online) may be reported not delivered, once."""
    return o["status"] == "delivered" and o["payment"].get("type") not in ("online", "raldavia", "by_parts") and \
        not any((reason or {}).get("fake_delivery") for st, at, reason in o["log"])


def checkpoints(o):
    paid = o["payment"]["status"] in ("captured", "authorized")
    cps = [{"type": "success", "title": "Заказ оформлен", "placeholders": [], "comment": None, "reply": None, "current": False, "occurred": o["created"]}]
    if o["payment"].get("type") == "online":
        cps.append({"type": "success" if paid else "pending", "title": "Оплачен" if paid else "Ожидает оплаты", "placeholders": [], "comment": None,
                    "reply": None, "current": False, "occurred": o["log"][-1][1]})
    st, at, reason = o["log"][-1]
    # an open order paid by parts whose credit request has not begun offers the bank's page: an action placeholder in its title
    init = o["payment"].get("type") == "by_parts" and "credit" not in o and st in ("new", "confirmed", "processing")
    cps.append({"type": "failure" if "canceled" in st else "pending", "title": STATUS_TEXT.get(st, st) + (". {by_parts_init}" if init else ""),
                "placeholders": [{"key": "by_parts_init", "type": "action", "value": {"name": "by_parts_init", "title": "Оформить кредит в банке"}}] if init else [],
                "comment": (reason or {}).get("comment"), "reply": None, "current": True, "occurred": at})
    # an order the shop cancelled asks for the user's own reason until one is given (alternate_reason); then it names it
    if st == "shop_canceled":
        alt = (reason or {}).get("alternate")
        cps[-1].update(title=STATUS_TEXT[st] + (". Ваша причина: " + ", ".join(filter(None, (alt["text"], alt["comment"]))) if alt else ". {change_reason}"),
                       placeholders=[] if alt else [{"key": "change_reason", "type": "action", "value": {"name": "change_reason", "title": "Указать свою причину"}}])
    # a delivered order that may be reported not delivered offers that report: an action placeholder; once reported, the step names it
    if fake_delivery_offered(o):
        cps[-1].update(title=cps[-1]["title"] + ". {fake_delivery}",
                       placeholders=[{"key": "fake_delivery", "type": "action", "value": {"name": "fake_delivery", "title": "Не получили заказ?"}}])
    elif (reason or {}).get("fake_delivery"):
        cps[-1].update(type="warning", title=reason["fake_delivery"])
    return cps


CREDIT_TEXT = {"approved": "кредит одобрен банком", "rejected": "банк отказал в кредите", "canceled": "кредит отменён"}  # the bank's answers


def order_json(o):
    s, rows = SHOPS[o["shop"]], [(offer_of(pid)[0], q) for pid, q in o["positions"]]
    cost = sum(float(p["offers"][str(s["id"])]) * q for p, q in rows) + o["fee"]
    return {"key": o["key"], "encrypted_order_key": o["encrypted"], "status": o["status"], "created_at": o["created"], "updated_at": o["log"][-1][1],
            "process_deadline": o["created"] + 86400, "process_time_left": max(0, o["created"] + 86400 - int(time.time())), "shop": shop(s),
            # a delivered order's positions carry the units handed over: all of them
            "positions": [dict(offer(p, s, q, True), delivered_quantity=q if o["status"] == "delivered" else 0) for p, q in rows], "contact": o["contact"], "delivery": o["delivery"], "comment": o["comment"],
            "total_quantity": sum(q for p, q in rows), "order_cost": money(cost), "payment": o["payment"], "is_new_flow": True,
            # an order paid online (or by parts, its credit approved) carries the QR code of its key, which its receiver shows
            "qr_code": {"mime_type": "image/png", "base64_content": base64.b64encode(qr_png(o["key"])).decode()}
            if o["payment"]["type"] in ("online", "by_parts") and o["payment"]["status"] in ("captured", "authorized") or o.get("credit") == "approved" else None,
            "by_parts_info": o["payment"].get("by_parts") and dict(by_parts_of(o["payment"]["by_parts"]["term"], cost), request_status=o.get("credit", "created"),
                                                                   request_status_text=CREDIT_TEXT.get(o.get("credit"))),
            "installment_info": {"term": s["raldavia_term"], "amount_per_month": money(cost / s["raldavia_term"])} if o["payment"]["type"] == "raldavia" and s.get("raldavia_term")
            # an order paid by parts carries its credit's term there too, where the app reads an order's term
            else {"term": o["payment"]["by_parts"]["term"], "amount_per_month": money(cost / o["payment"]["by_parts"]["term"])} if o["payment"].get("by_parts") else None,
            "is_prime": s is PRIME["shop"], "checkpoint": checkpoints(o)[-1],
            "status_change_log": [{"status": st, "status_text": STATUS_TEXT.get(st, st), "created_at": at, "fake_delivery": (reason or {}).get("fake_delivery"),
                                   "alternate_reason": (reason or {}).get("alternate"),
                                   "reason": reason and {"id": reason.get("id") or 0, "text": reason.get("text"), "comment": reason.get("comment"), "created_at": at}}
                                  for st, at, reason in o["log"]],
            # the app reads the last entry of the action log as the order's state: one entry per status change
            "action_log": [{"code": "history-" + ((reason or {}).get("payment") or ("fake_delivery" if (reason or {}).get("fake_delivery") else "created" if st == "new" else st)),
                            "title": (reason or {}).get("fake_delivery") or STATUS_TEXT.get(st, st), "created_at": at}
                           for st, at, reason in o["log"]]}


def find_order(r, key, guest=False):
    o = S["orders"].get(key) if not guest else next((o for o in S["orders"].values() if o["encrypted"] == key), None)
    if not o or (not guest and o["user"] != r.need_user()["id"]):
        fail(404, "Заказ не найден")
    return o


def reason_text(rid):  # the text of a user's cancel reason, by its id
    return next((x["text"] for x in D["cancel_reasons"] if x["id"] == rid), None)


def cancel(o, b):
    if o["status"] not in ("new", "confirmed", "processing"):
        fail(422, "Заказ уже нельзя отменить", "status")
    reason = b.get("reason") or {}
    text = reason_text(reason.get("id"))
    o["status"] = b.get("status") or "user_canceled"
    o["log"].append((o["status"], int(time.time()), dict(reason, text=text)))
    if o["status"].endswith("canceled"):
        publish(o["user"], CART_CHANNEL, "order.canceled", order_key=o["key"])


def alternate_reason(o, b):
    """The user's own reason for a shop's cancel, kept with its text on that cancel's entry of the status log."""
    st, at, reason = o["log"][-1]
    if st != "shop_canceled" or (reason or {}).get("alternate"):
        fail(422, "Причину уже нельзя указать", "reason")
    alt = b.get("reason") or {}
    o["log"][-1] = (st, at, dict(reason or {}, alternate={"id": alt.get("id") or 0, "text": reason_text(alt.get("id")), "comment": alt.get("comment"), "created_at": int(time.time())}))


@route("cart", "GET", "/resources/user-cancel-reasons")
@route("cart", "GET", "/resources/prime/user-cancel-reasons")
def cancel_reasons(r):
    return D["cancel_reasons"]


@route("cart", "GET|POST|DELETE", "/orders")
def orders(r):
    u, cart = r.need_user(), user_cart(r)
    if r.method == "POST":
        st = S["checkout"].get(u["id"]) or fail(422, "Нет данных оформления", "state")
        o = new_order(st, cart, u)
        S["checkout"].pop(u["id"], None)
        return 201, order_json(o)
    mine = sorted((o for o in S["orders"].values() if o["user"] == u["id"]), key=lambda o: o["created"], reverse=True)
    if r.method == "DELETE":
        drop = set((r.q.get("status") or "").split(","))
        for o in [o for o in mine if o["status"] in drop]:
            del S["orders"][o["key"]]
        return 204, None
    if r.q.get("delivery_type"):
        mine = [o for o in mine if o["delivery"]["type"] == r.q["delivery_type"]]
    items, pg = paged(mine, r.q, 50)
    return {"orders": [order_json(o) for o in items], "page": pg}


@route("cart", "GET|PATCH", "/orders/{key}")
def order(r, key):
    o = find_order(r, key)
    if r.method == "PATCH":
        cancel(o, r.body)
        return 204, None
    return order_json(o)


@route("cart", "GET", "/orders/{key}/checkpoints")
def order_checkpoints(r, key):
    return checkpoints(find_order(r, key))


@route("cart", "POST", "/orders/{key}/reasons")
def order_reason(r, key):
    alternate_reason(find_order(r, key), r.body)
    return 204, None


RETURN_URL = "https://cart.store.example/orders/"  # where the 3-D Secure page leads when done (+ order key), as the app's 3-D Secure screen watches


def payment_request(o, what):
    """A new payment request of order o (a purchase, or a change of card): the payment waits under a new request id.
    The gateway's 3-D Secure rule: a payment with a saved regular Visa card (a number starting with 4) waits for its
    confirm on the 3-D Secure page /3ds/{request id}, which card.3ds.required names; other cards, the installment and
    the co-brand card need none. The gateway asks the card's bank first: the event comes 2 seconds after the answer."""
    o["payment"]["status"] = "authorizing"
    rid = o["payment"]["request_id"] = uuid.uuid4().hex[:12]
    log(f"PAYMENT request {rid} {what}: waiting; a test marks it paid with POST /__test/paid")
    c = S["cards"].get(o["user"], {}).get(o["payment"].get("card_id"))
    if c and c["brand"] == "visa" and c["type"] == "regular":
        S["secure"][rid] = o["key"]
        log(f"PAYMENT request {rid}: 3-D Secure asked, page {PAYGATE}/3ds/{rid}")
        threading.Timer(2, publish, (o["user"], PAYGATE_CHANNEL, "card.3ds.required"),
                        dict(id=rid, status="incomplete", **{"3ds_url": f"{PAYGATE}/3ds/{rid}"})).start()
    return {"request_id": rid}


@route("cart", "POST", "/orders/{key}/purchase")
def purchase(r, key):
    o = find_order(r, key)
    if o["payment"].get("type") not in ("online", "raldavia"):  # a card: online or the installment card
        fail(422, "Заказ оплачивается при получении", "payment")
    if o["payment"]["status"] in ("captured", "authorized"):
        fail(422, "Заказ уже оплачен", "payment")
    cvv = r.body.get("verification_value")  # the CVV screen's code for the order's card, encrypted with the terminal's key
    cvv is None or re.fullmatch(r"\d{3,4}", decrypt(cvv)) or fail(422, "Неверный CVV", "verification_value")
    return payment_request(o, f"for order {key}")  # each purchase is a new payment request


@route("cart", "POST", "/orders/{key}/change-payment-type")
def change_payment(r, key):
    o = find_order(r, key)
    cid, cvv = r.body.get("card_id"), decrypt(r.body.get("verification_value") or "")
    tc = cobrand_card(r.user)
    cid in S["cards"].get(r.user["id"], {}) or tc and cid == tc["id"] or fail(422, "Карта не найдена", "card_id")
    re.fullmatch(r"\d{3,4}", cvv) or fail(422, "Неверный CVV", "verification_value")
    o["payment"].update(type=r.body.get("type") or o["payment"]["type"], card_id=cid, by_tellenix=bool(tc) and cid == tc["id"])
    o["log"].append((o["status"], int(time.time()), {"payment": "payment_change_by_user"}))
    return payment_request(o, f"of order {key} with card {cid}")


@route("cart", "POST", "/orders/{key}/init-by-parts")
def by_parts(r, key):
    o = find_order(r, key)
    o["credit"] = "pending"  # the bank's credit request, begun on its page
    publish(o["user"], CART_CHANNEL, "order.by_parts.pending", order_key=key)
    return {"redirect_url": f"{PAYGATE}/by-parts/{key}"}


@route("cart", "POST", "/orders/{key}/restore-checkout-flow-state")
def restore_checkout(r, key):
    o, cart = find_order(r, key), user_cart(r)
    for pid, q in o["positions"]:
        if not any(c["position_id"] == pid for c in cart):
            add_to(cart, {"position_id": pid, "quantity": q})
    S["checkout"].pop(r.user["id"], None)
    st = state_of(r.user["id"], cart, user_contacts(r.user))
    st["positions"] = [pid for pid, q in o["positions"]]
    d = o["delivery"]  # the order's delivery and payment type, as it was placed
    slot = ((d.get("prime_info") or {}).get("time_slot") or {}).get("id")  # the prime window, while it is still offered
    st.update(delivery_type=d["type"], pickup_point=d["pickup_point"], payment={"type": o["payment"]["type"]},
              time_slot=next((x for x in prime_slots() if x["id"] == slot), None),
              address=dict(d["address_fields"], geo_town_id=d["geo_town_id"], geo_town=d["city"], summary=d["address"]) if d["address_fields"] else None)
    return state_json(st, cart, r.user["id"])


@route("cart", "POST", "/prime/orders/{key}/support-request")
def prime_support(r, key):  # the app sends no token: the order is named by its encrypted key
    o = find_order(r, key, True)
    o["shop"] == PRIME["shop"]["id"] or fail(422, "Заказ не из прайм-магазина", "order")
    (r.body.get("message") or "").strip() and (r.body.get("contacts") or {}).get("email") or fail(422, "Укажите e-mail и сообщение", "message")
    o.setdefault("support", []).append(r.body)
    return 201, {}


@route("cart", "POST", "/fake_deliveries")
@route("cart", "POST", "/detached-orders/{key}/fake-delivery")
def fake_delivery(r, key=None):
    o = find_order(r, key, True) if key else find_order(r, str(r.body.get("order_key")))
    fake_delivery_offered(o) or fail(422, "Заказ нельзя отметить недоставленным", "order_key")
    o["log"].append((o["status"], int(time.time()), {"fake_delivery": "Вы сообщили, что заказ не доставлен"}))
    return 201, {}


@route("cart", "POST", "/{cid}/detached-orders")
def guest_order(r, cid):
    cart = guest_cart(cid)
    key, st = guest_state(r)
    if key != ("guest", cid):
        fail(422, "Оформление не относится к этой корзине", "detached_state_id")
    o = new_order(st, cart, None)
    S["checkout"].pop(key)
    return 201, order_json(o)


@route("cart", "GET", "/detached-orders/{key}")
def guest_order_get(r, key):
    return order_json(find_order(r, key, True))


@route("cart", "GET", "/detached-orders/{key}/checkpoints")
def guest_checkpoints(r, key):
    return checkpoints(find_order(r, key, True))


@route("cart", "PUT", "/detached-orders/{key}/cancel")
def guest_cancel(r, key):
    cancel(find_order(r, key, True), r.body)
    return 204, None


@route("cart", "POST", "/detached-orders/{key}/reasons")
def guest_reason(r, key):  # as a signed-in user's, onto the shop's cancel
    alternate_reason(find_order(r, key, True), r.body)
    return 204, None


# ---------------------------------------------------------------- test control (host 127.0.0.1 / localhost only)
@route("test", "POST", "/__test/paid")
def test_paid(r):
    """The bank's answer on a payment. Body {"order": key or guest key, "status": "captured"|"authorized"|"auth_failed"}
    marks an order paid; {"transfer": id} completes a card top-up (p2p) and credits the co-brand card."""
    tid = str(r.body.get("transfer") or r.q.get("transfer") or "")
    if tid:
        x = S["p2p"].get(tid) or fail(404, "Перевод не найден")
        if x["status"] != "captured":
            x["status"] = "captured"
            t = S["tellenix"].setdefault(x["user"], {"card": None})
            t["balance"] = t.get("balance", 0) + x["amount"]
        log(f"TEST completed transfer {tid} ({x['amount']:.2f} BYN)")
        return x
    key = str(r.body.get("order") or r.q.get("order") or "")
    o = S["orders"].get(key) or next((o for o in S["orders"].values() if o["encrypted"] == key), None) or fail(404, "Заказ не найден")
    pay(o, r.body.get("status") or r.q.get("status") or "captured")
    log(f"TEST marked order {o['key']} paid ({o['payment']['status']})")
    return order_json(o)


# The gateway's answer on a card payment, as the user's socket reads it: an authorization's or a capture's status.
PAY_EVENTS = {"authorized": ("card.authorization.status.changed", "successful"), "auth_failed": ("card.authorization.status.changed", "failed"),
              "captured": ("card.payment.status.changed", "successful")}


def pay(o, st):
    o["payment"]["status"] = st
    o["log"].append((o["status"], int(time.time()), {"payment": st} if st in ("auth_failed", "authorized") else None))
    S["secure"] = {ref: k for ref, k in S["secure"].items() if k != o["key"]}  # its 3-D Secure, if asked, is over
    if o["payment"].get("type") == "by_parts":
        if st in ("authorized", "captured"):
            publish(o["user"], CART_CHANNEL, "order.by_parts.authorized", order_key=o["key"])
    elif st in PAY_EVENTS:
        publish(o["user"], PAYGATE_CHANNEL, PAY_EVENTS[st][0], id=o["payment"].get("request_id") or o["key"], status=PAY_EVENTS[st][1])


@route("test", "POST", "/__test/price")
def test_price(r):
    """Changes an offer's price, as a shop does: {"position_id": "202-3", "price": "97.00"}; a reset restores data.json's."""
    p, s = offer_of(r.body.get("position_id"))
    p["offers"][str(s["id"])] = f'{float(r.body.get("price") or PRICES[p["key"]][str(s["id"])]):.2f}'
    log(f"TEST price of {oid(p, s['id'])}: {p['offers'][str(s['id'])]}")
    return offer(p, s)


@route("catalog", "GET", "/app-version-gate")
def app_version_gate(r):
    # What the backend answers a client too old to serve: 501, which the app turns into its update screen.
    raise Answer(501, {"errors": [{"key": "update_required", "message": "Обновите приложение"}]})


@route("catalog", "GET", "/captcha-gate/shops/{sid}")
def captcha_gate(r, sid):
    # What the backend answers a request it wants a person to prove: 428 with a captcha to solve; the same
    # request sent again with the token of a solved captcha (X-Onliner-Captcha) gets its answer.
    if ("captcha-token", r.headers.get("X-Onliner-Captcha") or "") not in S["codes"]:
        raise Answer(428, {"id": "guard.captcha_required", "title": "Подтвердите, что вы не робот",
                           "meta": {"type": "recaptcha", "captcha_id": "gate-" + sid, "params": {"key": "stand-in-site-key"}}})
    return shop(find_shop(sid))


@route("catalog", "GET", "/site-rules-gate/shops/{sid}")
def site_rules_gate(r, sid):
    # What the backend answers a user who has not accepted the site rules: 428 with the rules' links; the same
    # request sent again with X-Onliner-Site-Rules: true gets its answer.
    if r.headers.get("X-Onliner-Site-Rules") != "true":
        raise Answer(428, {"id": "guard.accept_site_rules", "title": "Правила сайта изменились",
                           "detail": "Примите новые правила, чтобы продолжить",
                           "meta": {"type": "site_rules", "links": {"rules": f"{SITE}/rules", "policy": f"{SITE}/policy"}}})
    return shop(find_shop(sid))


@route("test", "POST", "/__test/credit")
def test_credit(r):
    """The bank's answer on a by-parts order's credit requested on its page: {"order": key, "status": "approved"|"rejected"|"canceled"}."""
    key, st = str(r.body.get("order") or r.q.get("order") or ""), r.body.get("status") or r.q.get("status") or "approved"
    o = S["orders"].get(key) or next((o for o in S["orders"].values() if o["encrypted"] == key), None) or fail(404, "Заказ не найден")
    o["payment"].get("type") == "by_parts" and o.get("credit") == "pending" or fail(422, "Кредит в банке не запрошен", "order")
    st in CREDIT_TEXT or fail(422, "Неизвестный ответ банка", "status")
    o["credit"] = st
    log(f"TEST bank answered the credit of order {o['key']}: {st}")
    publish(o["user"], CART_CHANNEL, "order.by_parts." + st, order_key=o["key"])
    return order_json(o)


@route("test", "GET", "/__test/codes")
def test_codes(r):
    return {f"{k}:{i}": v for (k, i), v in S["codes"].items() if isinstance(v, str)}


@route("test", "GET", "/__test/app-reviews")
def test_app_reviews(r):
    return {"reviews": S["app_reviews"]}


@route("test", "POST", "/__test/reset")
def test_reset(r):
    reset()
    return 204, None


@route("test", "POST", "/__test/promo-forget")
def test_promo_forget(r):
    """Forgets the promo-game confirmations of {"login": ...}, so a job test can confirm a game again."""
    u = user_by_login(r.body.get("login"))
    for k in [k for k in S["promo"] if u and k[1] == u["id"]]:
        del S["promo"][k]
    return 204, None



@route("test", "GET", "/firebase/{node}.json")
def firebase_node(r, node):
    """The Firebase Realtime Database stand-in's data (stubs/firebase-database): one top-level node of data.json's
    "firebase" tree, as Firebase's REST API answers GET /{node}.json; a node it does not hold answers no content."""
    return D.get("firebase", {}).get(node)


@route("test", "GET", "/__test/health")
def health(r):
    return {"ok": True, "routes": len(ROUTES), "hosts": sorted(HOSTS)}


def main():
    ap = argparse.ArgumentParser(description=__doc__.split("\n")[0])
    ap.add_argument("--cert"), ap.add_argument("--key"), ap.add_argument("--bind", default="127.0.0.1")
    ap.add_argument("--port", type=int, default=443), ap.add_argument("--hosts", action="store_true", help="print the served host names")
    a = ap.parse_args()
    if a.hosts:
        print(" ".join(h for h in HOSTS if not h[0].isdigit()))
        return
    reset()
    srv = ThreadingHTTPServer((a.bind, a.port), Handler)
    ctx = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    ctx.load_cert_chain(a.cert, a.key)
    srv.socket = ctx.wrap_socket(srv.socket, server_side=True, do_handshake_on_connect=False)  # handshake in the request thread
    log(f"backend stand-in on https://{a.bind}:{a.port} with {len(ROUTES)} routes")
    srv.serve_forever()


if __name__ == "__main__":
    main()
