package com.tordador.activity; public class FtjYueYaoActivity extends android.app.Activity {}
