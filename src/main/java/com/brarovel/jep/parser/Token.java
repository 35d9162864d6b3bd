package com.brarovel.jep.parser;
public class Token { public Token next; public int beginLine, beginColumn; }
