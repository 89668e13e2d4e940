#!/usr/bin/env python3
"""Stand-in for the weather service the launcher asks (setting pref_key__weather_url, default
http://127.0.0.1:8642). Python 3 standard library only; answers from weather-data.json beside it,
a few made-up places with temperatures in Celsius:

    GET /search?q=TEXT       JSON list of the place names that contain TEXT, in any case
    GET /weather?place=NAME  JSON object of that place's weather; 404 for an unknown place

Start: python3 stubs/weather-server.py [PORT]   (PORT defaults to 8642)
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs, urlparse

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "weather-data.json")) as f:
    PLACES = json.load(f)["places"]


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        query = parse_qs(url.query)
        body = None
        if url.path == "/search":
            text = query.get("q", [""])[0].lower()
            body = [p["name"] for p in PLACES if text in p["name"].lower()]
        elif url.path == "/weather":
            name = query.get("place", [""])[0]
            body = next((p for p in PLACES if p["name"] == name), None)
        if body is None:
            self.send_error(404)
            return
        data = json.dumps(body).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8642
    HTTPServer(("127.0.0.1", port), Handler).serve_forever()
