package com.telnovan.huangmei.mvvm.news

/**
 * View model variable of the news list layout (activity_news_list). Its binding only holds it;
 * no expression of the layout reads a member, and no screen of the tree sets it.
 */
class NewsListViewModel
